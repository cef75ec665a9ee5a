/*
 * Source-only annotation listing the string keys for item properties. They cover a property name,
 * mission title, description and level, and unlock device name and timestamp.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PropertyKeyType {

    String PROPERTY_NAME = "item_property_name";
    String MISSION_TITLE = "mission_title";
    String MISSION_DESCRIPTION = "mission_description";
    String MISSION_LEVEL = "mission_level";
    String UNLOCKED_DEVICE_NAME = "unlocked_device_name";
    String UNLOCKED_TIMESTAMP = "unlocked_timestamp";
}
