/*
 * Renders a list of TimerDetailItem rows, each showing the trigger time, the on or off state, the
 * repeat days and, for timers that switch on, what they switch to. getView builds the days text
 * from the weekday flags: no repeat shows a date, all days show one label, and otherwise each
 * weekday abbreviation is listed with unselected days greyed through HTML. The mode area shows
 * either a static colour with a warm-white percent for mode 65 or a mode name looked up through
 * CustomModeManager, and it is hidden in every other case.
 */
package com.WelteMex.LEDBLESuperBulb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.WelteMex.LEDBLESuperBulb.COMM.Model.TimerDetailItem;
import com.WelteMex.LEDBLESuperBulb.Data.CustomModeManager;
import com.WelteMex.LEDBLESuperBulb.R;
import com.WelteMex.LEDBLESuperBulb.View.BorderTextView;
import com.WelteMex.LEDBLESuperBulb.entity.Packet;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class TimerItemAdapter extends BaseAdapter {
   Context context;
   /**
    * Pads numbers to at least two digits, so 7 formats as 07 and 2024 stays 2024.
    */
   DecimalFormat timeFormat;
   LayoutInflater inflater;
   int mode;
   /**
    * Holds TimerDetailItem objects, since getTimerItem and getView cast each element.
    */
   ArrayList items;

   public TimerItemAdapter(Context context, ArrayList items, int mode) {
      this.mode = mode;
      this.items = items;
      this.context = context;
      this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.timeFormat = new DecimalFormat("00");
   }

   public final TimerDetailItem getTimerItem(int index) {
      return (TimerDetailItem)this.items.get(index);
   }

   @Override
   public final int getCount() {
      return this.items.size();
   }

   @Override
   public final Object getItem(int index) {
      return this.getTimerItem(index);
   }

   @Override
   public final long getItemId(int index) {
      return index;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      convertView = this.inflater.inflate(R.layout.uc_cell_timeritem, null);
      TextView timeView = (TextView)convertView.findViewById(R.id.tvTime);
      TextView powerView = (TextView)convertView.findViewById(R.id.tvPowerOn);
      BorderTextView colorView = (BorderTextView)convertView.findViewById(R.id.tvStaticColor);
      TextView rgbLabel = (TextView)convertView.findViewById(R.id.tvRGBLable);
      TextView warmWhiteView = (TextView)convertView.findViewById(R.id.tvWWInfo);
      TextView runModeView = (TextView)convertView.findViewById(R.id.tvRunMode);
      TextView dayView = (TextView)convertView.findViewById(R.id.tvDayInfo);
      LinearLayout modeLayout = (LinearLayout)convertView.findViewById(R.id.layoutToMode);
      TimerDetailItem item = (TimerDetailItem)this.items.get(position);
      // A timer at hour 7, minute 5 displays as 07:05.
      timeView.setText(this.timeFormat.format(item.hour) + ":" + this.timeFormat.format(item.minute));
      if(item.isOn) {
         powerView.setText(this.context.getString(R.string.txt_ON));
      } else {
         powerView.setText(this.context.getString(R.string.txt_OFF));
      }

      boolean[] days = item.getWeekDays();
      // The flags pick one of three texts: a date when isNoRepeat holds, a single every-day label
      // when isEveryDay holds, and a per-day list otherwise, with the date check made first.
      if(TimerDetailItem.isNoRepeat(days)) {
         // 2000 is added to the year before formatting, so 24 prints as 2024.
         dayView.setText(this.timeFormat.format(item.year + 2000) + "-" + this.timeFormat.format(item.month) + "-" + this.timeFormat.format(item.day));
      } else if(TimerDetailItem.isEveryDay(days)) {
         dayView.setText(this.context.getString(R.string.TIMER_Every_Day));
      } else {
         String dayText = "";

         String dayLabel;
         // Index 0 is Monday through index 6 Sunday, and any further index gets an empty label.
         // With Monday and Wednesday set, Mo and We appear plain and the other five days are
         // wrapped in grey font tags.
         for(int day = 0; day < days.length; ++day) {
            boolean isSelected = days[day];
            dayLabel = "";
            if(day == 0) {
               dayLabel = this.context.getString(R.string.TIMER_Mo) + " ";
            } else if(day == 1) {
               dayLabel = this.context.getString(R.string.TIMER_Tu) + " ";
            } else if(day == 2) {
               dayLabel = this.context.getString(R.string.TIMER_We) + " ";
            } else if(day == 3) {
               dayLabel = this.context.getString(R.string.TIMER_Th) + " ";
            } else if(day == 4) {
               dayLabel = this.context.getString(R.string.TIMER_Fr) + " ";
            } else if(day == 5) {
               dayLabel = this.context.getString(R.string.TIMER_Sa) + " ";
            } else if(day == 6) {
               dayLabel = this.context.getString(R.string.TIMER_Su) + " ";
            }

            // Days that are not selected are shown greyed out
            if(isSelected) {
               dayText = dayText + dayLabel;
            } else {
               dayText = dayText + "<font color=\"#d9dce3\">" + dayLabel + "</font>";
            }
         }

         // Html.fromHtml turns the font tags into coloured spans for the TextView.
         dayView.setText(Html.fromHtml(dayText));
      }

      // The layout is made visible first so each return below leaves it shown, and only the
      // fall-through path hides it.
      if(item.isOn) {
         modeLayout.setVisibility(View.VISIBLE);
         // Mode 0 shows no mode details and falls through to hide the layout.
         if(item.mode != 0) {
            // Mode 65 shows a static RGB colour with its warm-white level
            if(item.mode == 65) {
               colorView.setVisibility(View.VISIBLE);
               rgbLabel.setVisibility(View.VISIBLE);
               warmWhiteView.setVisibility(View.VISIBLE);
               // GONE, so the run-mode text takes no space while the colour swatch is shown.
               runModeView.setVisibility(View.GONE);
               // Each channel is masked with 255 so only its low eight bits are used, giving 0 to
               // 255 even if the stored value is negative.
               colorView.setBackgroundColor(Color.rgb(item.red & 255, item.green & 255, item.blue & 255));
               float brightness = (float)(item.warmWhite & 255);
               brightness /= 255.0F;
               // A warmWhite of 128 gives 128/255 = 0.502, rounded to 50 and shown as the label
               // followed by 50%.
               warmWhiteView.setText(this.context.getString(R.string.TIMER_WW_Lable) + " " + String.valueOf(Math.round(100.0F * brightness)) + "%");
               return convertView;
            }

            // When findModeOption returns null, the row falls through to hide the mode area.
            Packet modeOption = CustomModeManager.findModeOption(item.mode, this.context);
            if(modeOption != null) {
               colorView.setVisibility(View.GONE);
               rgbLabel.setVisibility(View.GONE);
               warmWhiteView.setVisibility(View.GONE);
               runModeView.setVisibility(View.VISIBLE);
               runModeView.setText(modeOption.payload);
               return convertView;
            }
         }
      }

      // Reached when the timer is off, the mode is 0 or no mode option was found, and INVISIBLE
      // keeps the area's space so the row's layout does not shift.
      modeLayout.setVisibility(View.INVISIBLE);
      return convertView;
   }
}
