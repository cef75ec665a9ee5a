package com.samsung.android.game.gamehome.network.gamelauncher.model.user;

import A.StringFormat;

import Pb.e_2;

import Xa.k_2;
import Xa.n_2;
import Xa.o_2;
import Xa.t_2;
import Xa.z_2;

import Ya.f_2;

import kotlin.collections.EmptySet;

/**
 * Reads and writes GameEventHistoryResponse.Event. All three keys must be present and non-null.
 */
public final class GameEventHistoryResponse_EventJsonAdapter extends k_2 {
    private final n_2 options;
    private final k_2 stringAdapter;
    private final k_2 longAdapter;

    public GameEventHistoryResponse_EventJsonAdapter(z_2 moshi) {
        e_2.f(moshi, "moshi");
        // The branch indexes in fromJson follow this name order.
        this.options = n_2.a("game_package_name", "event_title", "event_time");
        this.stringAdapter = moshi.b(String.class, EmptySet.INSTANCE, "packageName");
        this.longAdapter = moshi.b(Long.TYPE, EmptySet.INSTANCE, "eventTime");
    }

    @Override
    public GameEventHistoryResponse.Event fromJson(o_2 reader) {
        e_2.f(reader, "reader");
        reader.b();
        String packageName = null;
        String eventTitle = null;
        // Boxed so that absence stays null. A primitive long would default to 0 and hide a missing
        // event_time.
        Long eventTime = null;
        while (reader.g()) {
            int index = reader.D(this.options);
            // An index of -1 sets no field and raises no error, so unknown keys pass.
            if (index == -1) {
                reader.G();
                reader.K();
            } else if (index == 0) {
                packageName = (String) this.stringAdapter.fromJson(reader);
                if (packageName == null) {
                    throw f_2.j("packageName", "game_package_name", reader);
                }
            } else if (index == 1) {
                eventTitle = (String) this.stringAdapter.fromJson(reader);
                if (eventTitle == null) {
                    throw f_2.j("eventTitle", "event_title", reader);
                }
            } else if (index == 2 && (eventTime = (Long) this.longAdapter.fromJson(reader)) == null) {
                throw f_2.j("eventTime", "event_time", reader);
            }
        }
        reader.e();
        if (packageName == null) {
            throw f_2.e("packageName", "game_package_name", reader);
        }
        if (eventTitle == null) {
            throw f_2.e("eventTitle", "event_title", reader);
        }
        // Only after this check can the unboxing below not throw NullPointerException.
        if (eventTime == null) {
            throw f_2.e("eventTime", "event_time", reader);
        }
        return new GameEventHistoryResponse.Event(packageName, eventTitle, eventTime.longValue());
    }

    // Untyped entry point of the adapter; delegates to the typed writer.
    @Override
    public void toJson(t_2 writer, Object value) {
        toJson(writer, (GameEventHistoryResponse.Event) value);
    }

    public void toJson(t_2 writer, GameEventHistoryResponse.Event event) {
        e_2.f(writer, "writer");
        if (event == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // The three keys are always written in this order.
        writer.b();
        writer.h("game_package_name");
        this.stringAdapter.toJson(writer, event.getPackageName());
        writer.h("event_title");
        this.stringAdapter.toJson(writer, event.getEventTitle());
        writer.h("event_time");
        this.longAdapter.toJson(writer, Long.valueOf(event.getEventTime()));
        writer.f();
    }

    @Override
    public String toString() {
        // 52 is the length of the text that follows; change both together.
        return StringFormat.f(52, "GeneratedJsonAdapter(GameEventHistoryResponse.Event)", "toString(...)");
    }
}
