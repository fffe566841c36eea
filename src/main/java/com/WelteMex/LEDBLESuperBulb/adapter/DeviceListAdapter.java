/*
 * Backs an expandable list of device groups. Each GroupInfo in groups is a header, and its
 * getDevices list supplies that header's child rows. A header is either a plain alternate header,
 * for groups that are not visible, or a header with the name, the device count and group power
 * buttons. A child is either a new-device row with an add button or a regular device row whose
 * icon depends on the device type. Every view is inflated fresh, and each control gets a small
 * handler that captures its group or device and calls the shared listener at tap time.
 */
package com.WelteMex.LEDBLESuperBulb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.DeviceModel;
import com.WelteMex.LEDBLESuperBulb.Data.GroupInfo;
import com.WelteMex.LEDBLESuperBulb.R;

import java.util.ArrayList;

public final class DeviceListAdapter extends BaseExpandableListAdapter {
    /**
     * Shared by every row handler. Except for the touch and alternate-header handlers, each one
     * uses it without a null check, so it must be set through setListener before taps arrive.
     */
    DeviceActionListener listener;
    Context context;
    LayoutInflater inflater;
    /**
     * Elements must be GroupInfo. The list is held by reference, so the owner's edits appear after
     * the list refreshes.
     */
    ArrayList groups;

    public DeviceListAdapter(Context context,
                             ArrayList groups) {
        this.context = context;
        this.groups = groups;
        this.inflater = ((LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    private DeviceModel getChildDevice(int groupPosition,
            int childPosition) {
        // Two casts: group entries must be GroupInfo, and their device entries must be
        // DeviceModel. A bad position throws from the list.
        return ((DeviceModel) ((GroupInfo) this.groups
                .get(groupPosition)).getDevices().get(childPosition));
    }

    public final GroupInfo getGroupItem(int groupPosition) {
        return (GroupInfo) groups.get(groupPosition);
    }

    /**
     * Flips whether the group at this position shows its devices.
     */
    public final void toggleGroup(int position) {
        // Only the group's flag changes here. Nothing in this method redraws the list or expands
        // the view.
        GroupInfo group = getGroupItem(position);
        group.setExpanded(!group.isExpanded());
    }

    public final void setListener(DeviceActionListener listener) {
        this.listener = listener;
    }

    /**
     * 获取子项数据
     */
    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return getChildDevice(groupPosition, childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // The id is only the child position, so children in different groups share ids.
        // hasStableIds reports false.
        return childPosition;
    }

    /**
     * 获取子项View
     */
    @Override
    public final View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        View itemView = null;
        // Get device in groupPosition
        DeviceModel device = getChildDevice(groupPosition, childPosition);
        // A null device yields a null child view.
        if (device == null) {
            return null;
        } else if (device.getType() == DeviceModel.TYPE_NEW_DEVICE) {
            itemView = this.inflater.inflate(R.layout.uc_cell_deivce_new, null);
            // Link page controls
            TextView title = (TextView) itemView
                    .findViewById(R.id.tvTitle);
            TextView detail = (TextView) itemView
                    .findViewById(R.id.tvDetail);
            Button addDevice = (Button) itemView
                    .findViewById(R.id.btnAddNewDevice);
            // Bind data
            detail.setText(device.getDescription());
            title.setText(context.getString(R.string.LIST_New_device_Title));
            // Trigger event
            itemView.setOnClickListener(new AddDeviceItemClickListener(this,
                    device));
            addDevice.setOnClickListener(new AddDeviceButtonClickListener(this,
                    device));

        } else {
            // Common device list cell
            itemView = this.inflater.inflate(R.layout.uc_cell_deivce, null);
            // Link UI Controls
            ImageView deviceImage = (ImageView) itemView
                    .findViewById(R.id.ivImage);

            TextView title = (TextView) itemView
                    .findViewById(R.id.tvTitle);

            TextView detail = (TextView) itemView
                    .findViewById(R.id.tvDetail);

            ImageButton btnPowerOn = (ImageButton) itemView
                    .findViewById(R.id.btnPowerOn);

            ImageButton btnPowerOff = (ImageButton) itemView
                    .findViewById(R.id.btnPowerOff);

            RelativeLayout layoutCheck = (RelativeLayout) itemView
                    .findViewById(R.id.layoutCheck);

            ProgressBar pbBar = (ProgressBar) itemView
                    .findViewById(R.id.progressBar);

            // Bind device data, image, title.
            if (device.getType() == DeviceModel.TYPE_RGB_SORT) {
                detail.setText(device.getDetail()
                        + "\n"
                        + context.getString(R.string.RGB_Sort)
                        + ":"
                        + device.getRgbSort());
            } else {
                detail.setText(device.getDetail());
            }

            // Several types share a picture. Both new RGBW variants use one icon. Two-colour and
            // both two-white variants share icon_led_two. All three brightness variants share one
            // icon. Any other type falls through to the unknown icon.
            if (device.getType() == DeviceModel.TYPE_RGBW) {
                deviceImage.setImageResource(R.drawable.icon_led_rgbw);
            } else if (device.getType() == DeviceModel.TYPE_RGBW_NEW_A
                    || device.getType() == DeviceModel.TYPE_RGBW_NEW_B) {
				deviceImage.setImageResource(R.drawable.icon_led_rgbw_new);
			} else if (device.getType() == DeviceModel.TYPE_TWO_COLOR) {
                deviceImage.setImageResource(R.drawable.icon_led_two);
            } else if (device.getType() == DeviceModel.TYPE_RGB) {
                deviceImage.setImageResource(R.drawable.icon_led_rgb);
            } else if (device.getType() == DeviceModel.TYPE_TWO_WHITE_A
                    || device.getType() == DeviceModel.TYPE_TWO_WHITE_B) {
                deviceImage.setImageResource(R.drawable.icon_led_two);
            } else if (device.getType() == DeviceModel.TYPE_BRIGHTNESS_A
                    || device.getType() == DeviceModel.TYPE_BRIGHTNESS_B
                    || device.getType() == DeviceModel.TYPE_BRIGHTNESS_C) {
                deviceImage.setImageResource(R.drawable.icon_led_brightness);
            } else {
                deviceImage.setImageResource(R.drawable.select_color_unkown);
            }

            String deviceTitle = device.getName();
            // A null or empty name shows the long-press prompt in place of a title.
            if (deviceTitle != null
                    && !deviceTitle.equalsIgnoreCase("")) {
                title.setText(deviceTitle);
            } else {
                title.setText(R.string.txt_Long_press_modify);
            }

            // Every regular row starts with only the power-on button showing, while the power-off
            // button and progress bar are hidden.
            btnPowerOff.setVisibility(View.INVISIBLE);
            pbBar.setVisibility(View.INVISIBLE);
            btnPowerOn.setVisibility(View.VISIBLE);

            // Turn on device
            btnPowerOn.setOnClickListener(new PowerOnClickListener(this, device));
            // The touch listener consumes every touch on layoutCheck, so touches in that area do
            // not reach the row's click or long-click handlers.
            layoutCheck.setOnTouchListener(new LayoutTouchListener(this));
            itemView.setOnLongClickListener(new DeviceLongClickListener(this,
                    device));
            itemView.setOnClickListener(new DeviceClickListener(this, device));
        }
        return itemView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // Counts the devices in the group at this position. The group must be a GroupInfo with a
        // non-null device list.
        return ((GroupInfo) this.groups.get(groupPosition)).getDevices()
                .size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return this.groups.size();
    }

    /**
     * The id is the group position, which shifts if groups are inserted or removed.
     */
    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded,
                                   View convertView, ViewGroup parent) {
        View view = null;
        GroupInfo group = getGroupItem(groupPosition);
        // A null group returns a null header view.
        if (group != null)
            if (!group.isVisible()) {
                view = this.inflater.inflate(
                        R.layout.uc_cell_group_otherheader, null);
                view.setOnClickListener(new OtherHeaderClickListener(this));
            } else {
                view = this.inflater.inflate(
                        R.layout.uc_cell_group_header, null);

                TextView title = (TextView) view
                        .findViewById(R.id.tvTitle);

                TextView detail = (TextView) view
                        .findViewById(R.id.tvDetail);

                Button powerOnButton = (Button) view
                        .findViewById(R.id.btnPowerOn);

                Button powerOffButton = (Button) view
                        .findViewById(R.id.btnPowerOff);
                title.setText(group.getGroupName());

                // Example: a group with three devices shows "3 " followed by the device-count
                // string.
                detail.setText(group.getDevices().size()
                        + " " + context.getString(R.string.LIST_GROUP_d_device));

                // Both power buttons go through onGroupPowerChange: on passes true and off passes
                // false.
                powerOnButton.setOnClickListener(new GroupPowerOnClickListener(
                        this, group));

                powerOffButton.setOnClickListener(new GroupPowerOffClickListener(
                        this, group));

                // The long-click handler returns true, so a long press on the header does not also
                // fire the header's plain click.
                view.setOnLongClickListener(new GroupLongClickListener(
                        this, group));

                view.setOnClickListener(new GroupClickListener(this,
                        group));
            }
        return view;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    /**
     * Returning true lets child rows be selected by the list.
     */
    @Override
    public final boolean isChildSelectable(int groupPosition,
            int childPosition) {
        return true;
    }

}
