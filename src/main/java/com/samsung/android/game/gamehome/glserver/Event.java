/*
 * Holds one activity as a serializable bean. It stores text fields for awards, description, time,
 * participation ways, instructions, titles and icon, plus two URLs. It also keeps numeric type,
 * policy and priority values, begin and end times as longs, and the list of EventGame entries tied
 * to the activity. It has only getters and setters, with no explicit constructor and no logic
 * linking fields.
 */
package com.samsung.android.game.gamehome.glserver;

import java.io.Serializable;
import java.util.ArrayList;

public class Event implements Serializable {

    /**
     * An explicit serialVersionUID keeps Java serialization from deriving one from the class
     * structure, so the identifier stays the same as fields change.
     */
    private static final long serialVersionUID = 1L;

    private String activity_awards;
    private String activity_description;
    private String activity_id;
    /**
     * activity_time is a separate string from the numeric begin_time and end_time; nothing here
     * keeps them in step.
     */
    private String activity_time;
    private int activity_type;
    /**
     * Both times are stored as given; this class neither orders nor validates them, so end_time
     * may precede begin_time.
     */
    private long begin_time;
    private long end_time;
    /**
     * Each EventGame entry is itself Serializable, so the list can be serialized with the event;
     * it is null when never set.
     */
    private ArrayList<EventGame> game_app_volist;
    private String icon;
    private String participation_ways;
    private int policy_id;
    /**
     * priority is kept as a raw int; no sorting by it happens in this class.
     */
    private int priority;
    private String special_instruction;
    private String sub_title;
    private String title;
    private String ultra_url;
    private String url;

    public String getActivity_awards() {
        return activity_awards;
    }

    public String getActivity_description() {
        return activity_description;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public String getActivity_time() {
        return activity_time;
    }

    public int getActivity_type() {
        return activity_type;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    /**
     * Returns the stored list, not a copy, so edits by a caller change this event's games.
     */
    public ArrayList<EventGame> getGame_app_volist() {
        return game_app_volist;
    }

    public String getIcon() {
        return icon;
    }

    public String getParticipation_ways() {
        return participation_ways;
    }

    public int getPolicy_id() {
        return policy_id;
    }

    public int getPriority() {
        return priority;
    }

    public String getSpecial_instruction() {
        return special_instruction;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getTitle() {
        return title;
    }

    public String getUltra_url() {
        return ultra_url;
    }

    public String getUrl() {
        return url;
    }

    public void setActivity_awards(String activity_awards) {
        this.activity_awards = activity_awards;
    }

    public void setActivity_description(String activity_description) {
        this.activity_description = activity_description;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setActivity_time(String activity_time) {
        this.activity_time = activity_time;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setGame_app_volist(ArrayList<EventGame> game_app_volist) {
        this.game_app_volist = game_app_volist;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setParticipation_ways(String participation_ways) {
        this.participation_ways = participation_ways;
    }

    public void setPolicy_id(int policy_id) {
        this.policy_id = policy_id;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSpecial_instruction(String special_instruction) {
        this.special_instruction = special_instruction;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUltra_url(String ultra_url) {
        this.ultra_url = ultra_url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
