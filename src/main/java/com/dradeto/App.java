/*
 * Application subclass that, when the process starts, stores itself and builds the Room database
 * bbt.db with its 1→2 and 2→3 migrations, publishing both through static fields. Other code reads
 * them through the Companion getters, which throw if onCreate has not yet stored a value.
 */
package com.dradeto;

import android.app.Application;

import androidx.room.Room;

import app.db.migration.DatabaseMigrations;

import com.dradeto.room.AppDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class App
  extends Application {
  public static final Companion Companion = new Companion(null);
  public static final String TAG = "App";
  public static final String DATABASE_NAME = "bbt.db";
  public static AppDatabase db;
  public static Application instance;
  
  @Override
  public void onCreate() {
    super.onCreate();
    Companion.setInstance(this);
    // Migrations are registered in order, so a device still on schema version 1 is taken through
    // 1→2 and then 2→3 when the database is opened.
    AppDatabase database = Room.databaseBuilder(this, AppDatabase.class, DATABASE_NAME).addMigrations(DatabaseMigrations.getMigration1To2()).addMigrations(DatabaseMigrations.getMigration2To3()).build();
    Intrinsics.checkNotNullExpressionValue(database, "databaseBuilder(\n            this,\n            AppDatabase::class.java, DATABASE_NAME\n        )\n            .addMigrations(MIGRATION_1_2)\n            .addMigrations(MIGRATION_2_3)\n            .build()");
    Companion.setDb(database);
  }
  
  public static final class Companion
  {
    public Companion() {}
    
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
    
    /**
     * Throws an uninitialized-property exception instead of returning null when called before
     * onCreate has set db.
     */
    public final AppDatabase getDb() {
      AppDatabase appDatabase = App.db;
      if (appDatabase != null) {
        return appDatabase;
      }
      Intrinsics.throwUninitializedPropertyAccessException("db");
      throw null;
    }

    public final Application getInstance() {
      Application application = App.instance;
      if (application != null) {
        return application;
      }
      Intrinsics.throwUninitializedPropertyAccessException("instance");
      throw null;
    }
    
    public final void setDb(AppDatabase appDatabase)
    {
      // Null is rejected here, so db and instance can only be null before their first set.
      Intrinsics.checkNotNullParameter(appDatabase, "<set-?>");
      App.db = appDatabase;
    }

    public final void setInstance(Application application)
    {
      Intrinsics.checkNotNullParameter(application, "<set-?>");
      App.instance = application;
    }
  }
}
