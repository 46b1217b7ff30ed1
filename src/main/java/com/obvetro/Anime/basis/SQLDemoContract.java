/*
 * Holds the table and column names and the create statement for the Favourites table, which stores
 * one image index per row.
 */
package com.obvetro.Anime.basis;

import android.provider.BaseColumns;

public abstract class SQLDemoContract {

    public static abstract class tables {
        public static abstract class StudentEntry implements BaseColumns{
            public static final String TABLE_NAME = "Favourites";
            public static final String COLUMN_NAME_IMAGE_INDEX = "imageindex";
        }
    }

    abstract static class commands {

        private static final String INTEGER_TYPE = " INTEGER";

        abstract class StudentEntry {
            /**
             * Concatenation yields "CREATE TABLE Favourites (_id TEXT PRIMARY KEY,imageindex
             * INTEGER )", since BaseColumns._ID is "_id" and INTEGER_TYPE carries its own leading
             * space.
             */
            static final String SQL_CREATE_ENTRIES =
                    "CREATE TABLE " + tables.StudentEntry.TABLE_NAME + " (" +
                            tables.StudentEntry._ID + " TEXT PRIMARY KEY," +
                            tables.StudentEntry.COLUMN_NAME_IMAGE_INDEX + INTEGER_TYPE + " )";
        }

    }
}
