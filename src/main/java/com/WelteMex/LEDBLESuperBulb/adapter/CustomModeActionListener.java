package com.WelteMex.LEDBLESuperBulb.adapter;

import com.WelteMex.LEDBLESuperBulb.Data.CustomMode;

/**
 * Actions a custom mode row can ask of its host, each with the row's mode.
 */
public abstract interface CustomModeActionListener {

    public abstract void onDelete(CustomMode mode);

    public abstract void onEdit(CustomMode mode);

    public abstract void onSend(CustomMode mode);
}
