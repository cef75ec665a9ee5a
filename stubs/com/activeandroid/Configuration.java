/*
 * Stand-in for ActiveAndroid (an ORM over SQLite that no registry serves): the database's name,
 * version and model classes, built from the app's context.
 */
package com.activeandroid;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Configuration {
    final Context context;
    final String databaseName;
    final int databaseVersion;
    final List<Class<? extends Model>> modelClasses;

    private Configuration(Builder builder) {
        context = builder.context;
        databaseName = builder.databaseName;
        databaseVersion = builder.databaseVersion;
        modelClasses = builder.modelClasses;
    }

    public static class Builder {
        private final Context context;
        private String databaseName = "Application.db";
        private int databaseVersion = 1;
        private final List<Class<? extends Model>> modelClasses = new ArrayList<>();

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        @SafeVarargs
        public final Builder addModelClasses(Class<? extends Model>... classes) {
            modelClasses.addAll(Arrays.asList(classes));
            return this;
        }

        /**
         * Builds only from what was set on the builder; ActiveAndroid's builder also falls back to
         * the AA_DB_NAME and AA_DB_VERSION manifest meta-data, which nothing reads here.
         */
        public Configuration create() {
            return new Configuration(this);
        }
    }
}
