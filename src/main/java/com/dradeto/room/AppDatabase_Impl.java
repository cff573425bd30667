/*
 * Builds, checks and opens the SQLite schema for thirteen tables and hands out one DAO object per
 * table group. createOpenHelper installs a RoomOpenHelper delegate at schema version 3, whose
 * hooks the open helper calls as the file is created, migrated, destroyed or opened. onOpen stores
 * the live connection and starts the invalidation tracker, whose table list in
 * createInvalidationTracker names the same tables that createAllTables makes. Each DAO getter
 * lazily builds its implementation around this instance, so all DAOs share one database object;
 * clearAllTables empties every table in one transaction and then compacts the file.
 */
package com.dradeto.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.data.dao.ArchiveMetadataDao;
import app.data.dao.ArchiveMetadataDaoImpl;
import app.data.dao.DietNoteDao;
import app.data.dao.DietNoteDaoImpl;
import app.data.dao.ExerciseDao;
import app.data.dao.ExerciseDaoImpl;
import app.data.dao.ExerciseNoteDao;
import app.data.dao.ExerciseNoteDaoImpl;
import app.data.dao.ProgramCalendarDao;
import app.data.dao.ProgramCalendarDaoImpl;
import app.data.dao.ProgramDao;
import app.data.dao.ProgramDaoImpl;
import app.data.dao.RecipeDao;
import app.data.dao.RecipeDaoImpl;
import app.data.dao.StretchWarmupDao;
import app.data.dao.StretchWarmupDaoImpl;
import app.data.dao.UserDao;
import app.data.dao.UserDaoImpl;
import app.data.dao.WeightNoteDao;
import app.data.dao.WeightNoteDaoImpl;
import app.data.dao.WorkoutCategoryDao;
import app.data.dao.WorkoutCategoryDaoImpl;
import app.data.dao.WorkoutDao;
import app.data.dao.WorkoutDaoImpl;
import app.data.dao.WorkoutNoteDao;
import app.data.dao.WorkoutNoteDaoImpl;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete AppDatabase: fills in the abstract DAO getters and the schema, tracker and converter
 * hooks that the RoomDatabase base class calls, with unchecked and deprecation warnings silenced
 * for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO instances, one per DAO interface, each null until its getter first runs; volatile
  // lets the unlocked null check in a getter see an instance that another thread stored inside the
  // synchronized block.
  private volatile ArchiveMetadataDao _archiveMetadataDao;

  // Filled once by dietNoteDao() and returned unchanged after that.
  private volatile DietNoteDao _dietNoteDao;

  // Filled once by exerciseDao(); never reset, so it lives as long as this database object.
  private volatile ExerciseDao _exerciseDao;

  // Filled once by exerciseNoteDao().
  private volatile ExerciseNoteDao _exerciseNoteDao;

  // Filled once by programCalendarDao().
  private volatile ProgramCalendarDao _programCalendarDao;

  // Filled once by programDao().
  private volatile ProgramDao _programDao;

  // Filled once by recipeDao().
  private volatile RecipeDao _recipeDao;

  // Filled once by stretchWarmupDao().
  private volatile StretchWarmupDao _stretchWarmupDao;

  // Filled once by userDao().
  private volatile UserDao _userDao;

  // Filled once by weightNoteDao().
  private volatile WeightNoteDao _weightNoteDao;

  // Filled once by workoutCategoryDao().
  private volatile WorkoutCategoryDao _workoutCategoryDao;

  // Filled once by workoutDao().
  private volatile WorkoutDao _workoutDao;

  // Filled once by workoutNoteDao().
  private volatile WorkoutNoteDao _workoutNoteDao;

  // Builds the SQLite open helper from the builder's configuration; the callback carries the
  // version, the schema hooks and the hashes, while the factory in config chooses the concrete
  // helper. The returned helper is what getOpenHelper() later yields, which clearAllTables relies
  // on.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(3) declares schema version 3, which the open helper compares with the file's stored
    // version to choose between creating, migrating or just opening. Of the two strings passed
    // after the delegate, the first must equal the hash that createAllTables writes into
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      // Runs only for a new file. IF NOT EXISTS makes each statement a no-op when the table
      // already exists. Column names, types, NOT NULL flags, key order and indices here must match
      // onValidateSchema entry for entry, or validation fails straight after creation.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // recipeId alone is the key; the three name columns and every nutrient column are NOT
        // NULL, so an insert that leaves any of them NULL fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recipe` (`recipeId` INTEGER NOT NULL, `en_name` TEXT NOT NULL, `tc_name` TEXT NOT NULL, `sc_name` TEXT NOT NULL, `calories` INTEGER NOT NULL, `protein` REAL NOT NULL, `carbohydrates` REAL NOT NULL, `fat` REAL NOT NULL, `predefined` INTEGER NOT NULL, PRIMARY KEY(`recipeId`))");
        // Composite key (workout_id, id): the same exercise id may repeat under different workouts
        // but only once within one workout.
        db.execSQL("CREATE TABLE IF NOT EXISTS `exercises` (`workout_id` TEXT NOT NULL, `id` INTEGER NOT NULL, `en_name` TEXT NOT NULL, `loc_name` TEXT NOT NULL, `seconds` INTEGER NOT NULL, PRIMARY KEY(`workout_id`, `id`))");
        // Keyed by (workout_id, section), so a workout id can appear once per section; lang,
        // names, video fields, artwork, description and workout_category_id may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `workouts` (`workout_id` TEXT NOT NULL, `section` TEXT NOT NULL, `lang` TEXT, `en_name` TEXT, `loc_name` TEXT, `min_calories` INTEGER NOT NULL, `max_calories` INTEGER NOT NULL, `default_male_calories` INTEGER NOT NULL, `default_female_calories` INTEGER NOT NULL, `video_source` TEXT, `video_id` TEXT, `tiral_video_id` TEXT, `category_artwork` TEXT, `workout_artwork` TEXT, `description` TEXT, `is_paid` INTEGER NOT NULL, `is_show` INTEGER NOT NULL, `workout_category_id` TEXT, PRIMARY KEY(`workout_id`, `section`))");
        // Non-unique index on workout_category_id; onValidateSchema expects exactly this name,
        // column and ascending order.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_workouts_workout_category_id` ON `workouts` (`workout_category_id`)");
        // Keyed by workout_category_id; every other column may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `workout_categories` (`workout_category_id` TEXT NOT NULL, `en_name` TEXT, `loc_name` TEXT, `artwork` TEXT, `section` TEXT, `lang` TEXT, PRIMARY KEY(`workout_category_id`))");
        // Keyed by program_id alone even though lang is NOT NULL, so a given program_id can hold
        // only one row whatever its lang value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `programs` (`program_id` TEXT NOT NULL, `lang` TEXT NOT NULL, `en_name` TEXT, `loc_name` TEXT, `trialDays` INTEGER NOT NULL, `is_paid` INTEGER NOT NULL, `banner_artwork` TEXT, `icon` TEXT, `description` TEXT, `sortOrd` INTEGER NOT NULL, PRIMARY KEY(`program_id`))");
        // Non-unique index on lang, also declared in onValidateSchema.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_programs_lang` ON `programs` (`lang`)");
        // Key order is program_id, day, workout_id, so the same workout can appear on several days
        // of one program. The backticks around order are required because ORDER is an SQL keyword.
        db.execSQL("CREATE TABLE IF NOT EXISTS `program_calendar` (`program_id` TEXT NOT NULL, `workout_id` TEXT NOT NULL, `day` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`program_id`, `day`, `workout_id`))");
        // Non-unique index on program_id, matching the entry in onValidateSchema.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_program_calendar_program_id` ON `program_calendar` (`program_id`)");
        // Name-value store keyed by name: each name holds at most one value, and both columns must
        // be non-NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `archive_metadata` (`name` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`name`))");
        // One row per id. Only is_vip, vip_time, expiretime and isThirdPartyLogin are INTEGER NOT
        // NULL; every other column apart from id is nullable TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `username` TEXT, `password` TEXT, `salt` TEXT, `nickname` TEXT, `mobile` TEXT, `groupid` TEXT, `description` TEXT, `status` TEXT, `create_time` TEXT, `address` TEXT, `company` TEXT, `attachment` TEXT, `city` TEXT, `postcode` TEXT, `birthday` TEXT, `gender` TEXT, `province` TEXT, `email` TEXT, `country` TEXT, `rec_code` TEXT, `rec_uid` TEXT, `age` TEXT, `openid` TEXT, `opend_type` TEXT, `login_time` TEXT, `tel_code` TEXT, `login_status` TEXT, `login_ip` TEXT, `country_code` TEXT, `areacode` TEXT, `ran` TEXT, `area` TEXT, `valid_time` TEXT, `state_registry` TEXT, `current_regirest` TEXT, `is_vip` INTEGER NOT NULL, `vip_time` INTEGER NOT NULL, `avatar` TEXT, `token` TEXT, `expiretime` INTEGER NOT NULL, `isThirdPartyLogin` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // INTEGER PRIMARY KEY AUTOINCREMENT makes id the rowid alias and stops SQLite from reusing
        // the ids of deleted rows; program_id and program_sprint_id may be NULL while program_day
        // may not.
        db.execSQL("CREATE TABLE IF NOT EXISTS `exercise_notes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `workout_id` TEXT NOT NULL, `exercise_id` INTEGER NOT NULL, `program_id` TEXT, `program_sprint_id` TEXT, `program_day` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `times` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `equipments` TEXT NOT NULL, `note` TEXT NOT NULL, `completed_date` INTEGER NOT NULL)");
        // Same id scheme as exercise_notes, but workout_id may be NULL here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `workout_notes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `workout_id` TEXT, `program_id` TEXT, `program_sprint_id` TEXT, `program_day` INTEGER NOT NULL, `burned_calories` INTEGER NOT NULL, `completed_date` INTEGER NOT NULL)");
        // Each row stores its own calories and nutrient values beside recipe_id; no foreign key
        // ties recipe_id to the recipe table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `diet_note` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `diet_type` INTEGER NOT NULL, `recipe_id` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `calories` INTEGER NOT NULL, `protein` REAL NOT NULL, `carbohydrates` REAL NOT NULL, `fat` REAL NOT NULL, `record_date` INTEGER NOT NULL)");
        // record_date is the only key, so the table holds at most one weight for each distinct
        // record_date value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `weight_note` (`record_date` INTEGER NOT NULL, `weight` REAL NOT NULL, PRIMARY KEY(`record_date`))");
        // Keyed by workout_id only; all columns except artwork are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stretchwarmups` (`workout_id` TEXT NOT NULL, `lang` TEXT NOT NULL, `en_name` TEXT NOT NULL, `loc_name` TEXT NOT NULL, `artwork` TEXT, `video_source` TEXT NOT NULL, `video_id` TEXT NOT NULL, `kind` TEXT NOT NULL, PRIMARY KEY(`workout_id`))");
        // Non-unique index on lang, checked again in onValidateSchema.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_stretchwarmups_lang` ON `stretchwarmups` (`lang`)");
        // Holds the schema identity hash that the open helper reads back on later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the hash. The string must equal the first hash passed to RoomOpenHelper
        // above, or later opens reject the file as built from a different schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dd07137a4354fcd230e46ae0e54d4211')");
      }

      // Called when the schema is recreated destructively rather than migrated: drops all thirteen
      // tables and then notifies every registered callback through onDestructiveMigration.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF EXISTS lets this run on a file that lacks some tables. Drop order does not matter,
        // because every foreign-key set in onValidateSchema is empty.
        db.execSQL("DROP TABLE IF EXISTS `recipe`");
        db.execSQL("DROP TABLE IF EXISTS `exercises`");
        db.execSQL("DROP TABLE IF EXISTS `workouts`");
        db.execSQL("DROP TABLE IF EXISTS `workout_categories`");
        db.execSQL("DROP TABLE IF EXISTS `programs`");
        db.execSQL("DROP TABLE IF EXISTS `program_calendar`");
        db.execSQL("DROP TABLE IF EXISTS `archive_metadata`");
        db.execSQL("DROP TABLE IF EXISTS `users`");
        db.execSQL("DROP TABLE IF EXISTS `exercise_notes`");
        db.execSQL("DROP TABLE IF EXISTS `workout_notes`");
        db.execSQL("DROP TABLE IF EXISTS `diet_note`");
        db.execSQL("DROP TABLE IF EXISTS `weight_note`");
        db.execSQL("DROP TABLE IF EXISTS `stretchwarmups`");
        // mCallbacks is read once into a local and is null when no callbacks were registered,
        // hence the guard.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Notified after the drops, so each callback sees the file with these tables gone.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs once after the tables of a new file are created; it only forwards to the registered
      // callbacks.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Same null guard as in dropAllTables: no callbacks means nothing to notify.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after any create or migrate step has finished.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the live connection in the base class first, so the tracker set up next and any
        // DAO work use this connection.
        mDatabase = db;
        // Sets up the invalidation tracker on this connection before the user callbacks run, so
        // those callbacks find it ready.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // User callbacks run last, after the connection and tracker are in place.
            _callback.onOpen(db);
          }
        }
      }

      // Runs before any migration step.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops the full-text sync triggers DBUtil recognises so that migrations run without them.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is needed after migrations; onValidateSchema still checks the result.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Rebuilds the expected description of each table and compares it with what TableInfo.read
      // finds in the file, returning at the first mismatch with both descriptions in the message.
      // Tables are checked in creation order, and a valid result comes back only when all thirteen
      // match. Any edit to createAllTables needs the same edit here.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Capacity 9 equals the recipe column count. Column arguments are name, type, not-null
        // flag, key position (0 for none, otherwise 1-based order in the primary key), default
        // value and where the definition came from.
        final HashMap<String, TableInfo.Column> _columnsRecipe = new HashMap<String, TableInfo.Column>(9);
        // Key position 1 matches PRIMARY KEY(`recipeId`).
        _columnsRecipe.put("recipeId", new TableInfo.Column("recipeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("en_name", new TableInfo.Column("en_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("tc_name", new TableInfo.Column("tc_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("sc_name", new TableInfo.Column("sc_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("calories", new TableInfo.Column("calories", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("protein", new TableInfo.Column("protein", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("carbohydrates", new TableInfo.Column("carbohydrates", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("fat", new TableInfo.Column("fat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecipe.put("predefined", new TableInfo.Column("predefined", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean that the file's recipe table must also have none,
        // since the comparison includes both.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecipe = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecipe = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecipe = new TableInfo("recipe", _columnsRecipe, _foreignKeysRecipe, _indicesRecipe);
        // Reads the actual table from the file; a missing table gives a description without
        // columns, which cannot equal the expected one.
        final TableInfo _existingRecipe = TableInfo.read(db, "recipe");
        // Any difference in a column, key position, foreign key or index makes the open fail with
        // the message below.
        if (!_infoRecipe.equals(_existingRecipe)) {
          // The message names the table and its model class and prints expected against found, so
          // a faulty migration shows which column differs.
          return new RoomOpenHelper.ValidationResult(false, "recipe(app.data.model.Recipe).\n"
                  + " Expected:\n" + _infoRecipe + "\n"
                  + " Found:\n" + _existingRecipe);
        }
        // Five entries, one per exercises column.
        final HashMap<String, TableInfo.Column> _columnsExercises = new HashMap<String, TableInfo.Column>(5);
        // workout_id and id take key positions 1 and 2, the order written in PRIMARY
        // KEY(`workout_id`, `id`); swapping the positions would not match the file.
        _columnsExercises.put("workout_id", new TableInfo.Column("workout_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("id", new TableInfo.Column("id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("en_name", new TableInfo.Column("en_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("loc_name", new TableInfo.Column("loc_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExercises.put("seconds", new TableInfo.Column("seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExercises = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExercises = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExercises = new TableInfo("exercises", _columnsExercises, _foreignKeysExercises, _indicesExercises);
        final TableInfo _existingExercises = TableInfo.read(db, "exercises");
        if (!_infoExercises.equals(_existingExercises)) {
          return new RoomOpenHelper.ValidationResult(false, "exercises(app.data.model.Exercise).\n"
                  + " Expected:\n" + _infoExercises + "\n"
                  + " Found:\n" + _existingExercises);
        }
        // Eighteen entries, one per workouts column.
        final HashMap<String, TableInfo.Column> _columnsWorkouts = new HashMap<String, TableInfo.Column>(18);
        // workout_id is key position 1 and section is 2, as in PRIMARY KEY(`workout_id`,
        // `section`).
        _columnsWorkouts.put("workout_id", new TableInfo.Column("workout_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkouts.put("section", new TableInfo.Column("section", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // not-null false matches the nullable lang column in workouts, unlike programs, where lang
        // is NOT NULL.
        _columnsWorkouts.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkouts.put("en_name", new TableInfo.Column("en_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkouts.put("loc_name", new TableInfo.Column("loc_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkouts.put("min_calories", new TableInfo.Column("min_calories", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkouts.put("max_calories", new TableInfo.Column("max_calories", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkouts.put("default_male_calories", new TableInfo.Column("default_male_calories", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkouts.put("default_female_calories", new TableInfo.Column("default_female_calories", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkouts.put("video_source", new TableInfo.Column("video_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkouts.put("video_id", new TableInfo.Column("video_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkouts.put("tiral_video_id", new TableInfo.Column("tiral_video_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkouts.put("category_artwork", new TableInfo.Column("category_artwork", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkouts.put("workout_artwork", new TableInfo.Column("workout_artwork", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkouts.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkouts.put("is_paid", new TableInfo.Column("is_paid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkouts.put("is_show", new TableInfo.Column("is_show", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkouts.put("workout_category_id", new TableInfo.Column("workout_category_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkouts = new HashSet<TableInfo.ForeignKey>(0);
        // Capacity 1 for the single index on this table.
        final HashSet<TableInfo.Index> _indicesWorkouts = new HashSet<TableInfo.Index>(1);
        // Must match the CREATE INDEX exactly: same name, not unique, one column, ascending. A
        // migration that builds it under another name or as UNIQUE would fail here.
        _indicesWorkouts.add(new TableInfo.Index("index_workouts_workout_category_id", false, Arrays.asList("workout_category_id"), Arrays.asList("ASC")));
        final TableInfo _infoWorkouts = new TableInfo("workouts", _columnsWorkouts, _foreignKeysWorkouts, _indicesWorkouts);
        final TableInfo _existingWorkouts = TableInfo.read(db, "workouts");
        // A failure here also covers index differences, because the index set takes part in the
        // comparison.
        if (!_infoWorkouts.equals(_existingWorkouts)) {
          return new RoomOpenHelper.ValidationResult(false, "workouts(app.data.model.Workout).\n"
                  + " Expected:\n" + _infoWorkouts + "\n"
                  + " Found:\n" + _existingWorkouts);
        }
        // Six entries; only workout_category_id is not-null, as the key.
        final HashMap<String, TableInfo.Column> _columnsWorkoutCategories = new HashMap<String, TableInfo.Column>(6);
        _columnsWorkoutCategories.put("workout_category_id", new TableInfo.Column("workout_category_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkoutCategories.put("en_name", new TableInfo.Column("en_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkoutCategories.put("loc_name", new TableInfo.Column("loc_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkoutCategories.put("artwork", new TableInfo.Column("artwork", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkoutCategories.put("section", new TableInfo.Column("section", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkoutCategories.put("lang", new TableInfo.Column("lang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkoutCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkoutCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkoutCategories = new TableInfo("workout_categories", _columnsWorkoutCategories, _foreignKeysWorkoutCategories, _indicesWorkoutCategories);
        final TableInfo _existingWorkoutCategories = TableInfo.read(db, "workout_categories");
        if (!_infoWorkoutCategories.equals(_existingWorkoutCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "workout_categories(app.data.model.WorkoutCategory).\n"
                  + " Expected:\n" + _infoWorkoutCategories + "\n"
                  + " Found:\n" + _existingWorkoutCategories);
        }
        // Ten entries. Here lang is not-null and carries its own index.
        final HashMap<String, TableInfo.Column> _columnsPrograms = new HashMap<String, TableInfo.Column>(10);
        _columnsPrograms.put("program_id", new TableInfo.Column("program_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrograms.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrograms.put("en_name", new TableInfo.Column("en_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrograms.put("loc_name", new TableInfo.Column("loc_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // trialDays and sortOrd keep their mixed-case names; the expected name must match the
        // column name exactly.
        _columnsPrograms.put("trialDays", new TableInfo.Column("trialDays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrograms.put("is_paid", new TableInfo.Column("is_paid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrograms.put("banner_artwork", new TableInfo.Column("banner_artwork", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrograms.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrograms.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrograms.put("sortOrd", new TableInfo.Column("sortOrd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrograms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrograms = new HashSet<TableInfo.Index>(1);
        // Matches index_programs_lang from createAllTables.
        _indicesPrograms.add(new TableInfo.Index("index_programs_lang", false, Arrays.asList("lang"), Arrays.asList("ASC")));
        final TableInfo _infoPrograms = new TableInfo("programs", _columnsPrograms, _foreignKeysPrograms, _indicesPrograms);
        final TableInfo _existingPrograms = TableInfo.read(db, "programs");
        if (!_infoPrograms.equals(_existingPrograms)) {
          return new RoomOpenHelper.ValidationResult(false, "programs(app.data.model.Program).\n"
                  + " Expected:\n" + _infoPrograms + "\n"
                  + " Found:\n" + _existingPrograms);
        }
        // Four entries for program_calendar.
        final HashMap<String, TableInfo.Column> _columnsProgramCalendar = new HashMap<String, TableInfo.Column>(4);
        // Key positions follow PRIMARY KEY(`program_id`, `day`, `workout_id`), not the column
        // order: program_id is 1, day is 2 and workout_id is 3, although workout_id is declared
        // second in the table.
        _columnsProgramCalendar.put("program_id", new TableInfo.Column("program_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramCalendar.put("workout_id", new TableInfo.Column("workout_id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgramCalendar.put("day", new TableInfo.Column("day", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // order has position 0, so it is not part of the key; two rows may share an order value.
        _columnsProgramCalendar.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgramCalendar = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgramCalendar = new HashSet<TableInfo.Index>(1);
        // Matches index_program_calendar_program_id, which duplicates the leading key column as
        // its own index.
        _indicesProgramCalendar.add(new TableInfo.Index("index_program_calendar_program_id", false, Arrays.asList("program_id"), Arrays.asList("ASC")));
        final TableInfo _infoProgramCalendar = new TableInfo("program_calendar", _columnsProgramCalendar, _foreignKeysProgramCalendar, _indicesProgramCalendar);
        final TableInfo _existingProgramCalendar = TableInfo.read(db, "program_calendar");
        if (!_infoProgramCalendar.equals(_existingProgramCalendar)) {
          return new RoomOpenHelper.ValidationResult(false, "program_calendar(app.data.model.ProgramCalendar).\n"
                  + " Expected:\n" + _infoProgramCalendar + "\n"
                  + " Found:\n" + _existingProgramCalendar);
        }
        // Two columns, with name as key position 1.
        final HashMap<String, TableInfo.Column> _columnsArchiveMetadata = new HashMap<String, TableInfo.Column>(2);
        _columnsArchiveMetadata.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArchiveMetadata.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArchiveMetadata = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArchiveMetadata = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArchiveMetadata = new TableInfo("archive_metadata", _columnsArchiveMetadata, _foreignKeysArchiveMetadata, _indicesArchiveMetadata);
        final TableInfo _existingArchiveMetadata = TableInfo.read(db, "archive_metadata");
        if (!_infoArchiveMetadata.equals(_existingArchiveMetadata)) {
          return new RoomOpenHelper.ValidationResult(false, "archive_metadata(app.data.model.ArchiveMetadata).\n"
                  + " Expected:\n" + _infoArchiveMetadata + "\n"
                  + " Found:\n" + _existingArchiveMetadata);
        }
        // Capacity 42 equals the users column count, id through isThirdPartyLogin.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(42);
        // id is the only key column and the only not-null TEXT column in users.
        _columnsUsers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("salt", new TableInfo.Column("salt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("groupid", new TableInfo.Column("groupid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("create_time", new TableInfo.Column("create_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("attachment", new TableInfo.Column("attachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("postcode", new TableInfo.Column("postcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("province", new TableInfo.Column("province", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("rec_code", new TableInfo.Column("rec_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("rec_uid", new TableInfo.Column("rec_uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("age", new TableInfo.Column("age", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("openid", new TableInfo.Column("openid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("opend_type", new TableInfo.Column("opend_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("login_time", new TableInfo.Column("login_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("tel_code", new TableInfo.Column("tel_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("login_status", new TableInfo.Column("login_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("login_ip", new TableInfo.Column("login_ip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("areacode", new TableInfo.Column("areacode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("ran", new TableInfo.Column("ran", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("area", new TableInfo.Column("area", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("valid_time", new TableInfo.Column("valid_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("state_registry", new TableInfo.Column("state_registry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("current_regirest", new TableInfo.Column("current_regirest", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // is_vip, vip_time, expiretime and isThirdPartyLogin are the only not-null columns besides
        // id, matching the INTEGER NOT NULL declarations.
        _columnsUsers.put("is_vip", new TableInfo.Column("is_vip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("vip_time", new TableInfo.Column("vip_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("expiretime", new TableInfo.Column("expiretime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("isThirdPartyLogin", new TableInfo.Column("isThirdPartyLogin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(db, "users");
        if (!_infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "users(app.data.model.UserEntity).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // Twelve entries for exercise_notes.
        final HashMap<String, TableInfo.Column> _columnsExerciseNotes = new HashMap<String, TableInfo.Column>(12);
        // id is key position 1, matching the AUTOINCREMENT key column.
        _columnsExerciseNotes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseNotes.put("workout_id", new TableInfo.Column("workout_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseNotes.put("exercise_id", new TableInfo.Column("exercise_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // program_id and program_sprint_id are nullable here, while program_day is not-null.
        _columnsExerciseNotes.put("program_id", new TableInfo.Column("program_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseNotes.put("program_sprint_id", new TableInfo.Column("program_sprint_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseNotes.put("program_day", new TableInfo.Column("program_day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseNotes.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseNotes.put("times", new TableInfo.Column("times", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseNotes.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseNotes.put("equipments", new TableInfo.Column("equipments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseNotes.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseNotes.put("completed_date", new TableInfo.Column("completed_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExerciseNotes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExerciseNotes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExerciseNotes = new TableInfo("exercise_notes", _columnsExerciseNotes, _foreignKeysExerciseNotes, _indicesExerciseNotes);
        final TableInfo _existingExerciseNotes = TableInfo.read(db, "exercise_notes");
        if (!_infoExerciseNotes.equals(_existingExerciseNotes)) {
          return new RoomOpenHelper.ValidationResult(false, "exercise_notes(app.data.model.ExerciseNote).\n"
                  + " Expected:\n" + _infoExerciseNotes + "\n"
                  + " Found:\n" + _existingExerciseNotes);
        }
        // Seven entries for workout_notes.
        final HashMap<String, TableInfo.Column> _columnsWorkoutNotes = new HashMap<String, TableInfo.Column>(7);
        _columnsWorkoutNotes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // workout_id is nullable here, unlike in exercise_notes, matching the CREATE statement.
        _columnsWorkoutNotes.put("workout_id", new TableInfo.Column("workout_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkoutNotes.put("program_id", new TableInfo.Column("program_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkoutNotes.put("program_sprint_id", new TableInfo.Column("program_sprint_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkoutNotes.put("program_day", new TableInfo.Column("program_day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkoutNotes.put("burned_calories", new TableInfo.Column("burned_calories", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkoutNotes.put("completed_date", new TableInfo.Column("completed_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkoutNotes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkoutNotes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkoutNotes = new TableInfo("workout_notes", _columnsWorkoutNotes, _foreignKeysWorkoutNotes, _indicesWorkoutNotes);
        final TableInfo _existingWorkoutNotes = TableInfo.read(db, "workout_notes");
        if (!_infoWorkoutNotes.equals(_existingWorkoutNotes)) {
          return new RoomOpenHelper.ValidationResult(false, "workout_notes(app.data.model.WorkoutNote).\n"
                  + " Expected:\n" + _infoWorkoutNotes + "\n"
                  + " Found:\n" + _existingWorkoutNotes);
        }
        // Nine entries; the nutrient columns repeat the types used in recipe, with REAL for
        // protein, carbohydrates and fat.
        final HashMap<String, TableInfo.Column> _columnsDietNote = new HashMap<String, TableInfo.Column>(9);
        _columnsDietNote.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDietNote.put("diet_type", new TableInfo.Column("diet_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDietNote.put("recipe_id", new TableInfo.Column("recipe_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDietNote.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDietNote.put("calories", new TableInfo.Column("calories", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDietNote.put("protein", new TableInfo.Column("protein", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDietNote.put("carbohydrates", new TableInfo.Column("carbohydrates", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDietNote.put("fat", new TableInfo.Column("fat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDietNote.put("record_date", new TableInfo.Column("record_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDietNote = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDietNote = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDietNote = new TableInfo("diet_note", _columnsDietNote, _foreignKeysDietNote, _indicesDietNote);
        final TableInfo _existingDietNote = TableInfo.read(db, "diet_note");
        if (!_infoDietNote.equals(_existingDietNote)) {
          return new RoomOpenHelper.ValidationResult(false, "diet_note(app.data.model.DietNote).\n"
                  + " Expected:\n" + _infoDietNote + "\n"
                  + " Found:\n" + _existingDietNote);
        }
        // Two entries for weight_note.
        final HashMap<String, TableInfo.Column> _columnsWeightNote = new HashMap<String, TableInfo.Column>(2);
        // record_date is key position 1, the sole key of the table.
        _columnsWeightNote.put("record_date", new TableInfo.Column("record_date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeightNote.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeightNote = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeightNote = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeightNote = new TableInfo("weight_note", _columnsWeightNote, _foreignKeysWeightNote, _indicesWeightNote);
        final TableInfo _existingWeightNote = TableInfo.read(db, "weight_note");
        if (!_infoWeightNote.equals(_existingWeightNote)) {
          return new RoomOpenHelper.ValidationResult(false, "weight_note(app.data.model.WeightNote).\n"
                  + " Expected:\n" + _infoWeightNote + "\n"
                  + " Found:\n" + _existingWeightNote);
        }
        // Eight entries; artwork is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsStretchwarmups = new HashMap<String, TableInfo.Column>(8);
        _columnsStretchwarmups.put("workout_id", new TableInfo.Column("workout_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStretchwarmups.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStretchwarmups.put("en_name", new TableInfo.Column("en_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStretchwarmups.put("loc_name", new TableInfo.Column("loc_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStretchwarmups.put("artwork", new TableInfo.Column("artwork", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStretchwarmups.put("video_source", new TableInfo.Column("video_source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStretchwarmups.put("video_id", new TableInfo.Column("video_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStretchwarmups.put("kind", new TableInfo.Column("kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStretchwarmups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStretchwarmups = new HashSet<TableInfo.Index>(1);
        // Matches index_stretchwarmups_lang from createAllTables.
        _indicesStretchwarmups.add(new TableInfo.Index("index_stretchwarmups_lang", false, Arrays.asList("lang"), Arrays.asList("ASC")));
        final TableInfo _infoStretchwarmups = new TableInfo("stretchwarmups", _columnsStretchwarmups, _foreignKeysStretchwarmups, _indicesStretchwarmups);
        final TableInfo _existingStretchwarmups = TableInfo.read(db, "stretchwarmups");
        if (!_infoStretchwarmups.equals(_existingStretchwarmups)) {
          return new RoomOpenHelper.ValidationResult(false, "stretchwarmups(app.data.model.StretchWarmUp).\n"
                  + " Expected:\n" + _infoStretchwarmups + "\n"
                  + " Found:\n" + _existingStretchwarmups);
        }
        // Reached only when all thirteen tables match; null means there is no error message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dd07137a4354fcd230e46ae0e54d4211", "b15e8f68de30972dd7f810ca49ea7640");
    // Names the database file from config.name and installs the callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The builder's factory creates the helper. The callbacks above fire when a readable or
    // writable database is first requested, not here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists every table that change observers may watch; a table missing from this list would never
  // notify observers. Both maps are empty, so no name is redirected to a shadow table or expanded
  // from a view.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The thirteen names match the tables in createAllTables, in the same order.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "recipe","exercises","workouts","workout_categories","programs","program_calendar","archive_metadata","users","exercise_notes","workout_notes","diet_note","weight_note","stretchwarmups");
  }

  // Deletes every row of all thirteen tables in one transaction while keeping the schema, then
  // checkpoints the log and compacts the file.
  @Override
  public void clearAllTables() {
    // Checks the calling thread first, because the deletes and VACUUM below can take a long time.
    super.assertNotMainThread();
    // Asking for the writable database may run the create, migrate and open callbacks above if no
    // connection is open yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Opened through the base class, so the deletes commit together or, if one throws, none of
      // them do.
      super.beginTransaction();
      // Delete order does not matter, since no table declares a foreign key. DELETE does not reset
      // the AUTOINCREMENT counters of exercise_notes, workout_notes and diet_note, so new ids
      // continue above the highest old one.
      _db.execSQL("DELETE FROM `recipe`");
      _db.execSQL("DELETE FROM `exercises`");
      _db.execSQL("DELETE FROM `workouts`");
      _db.execSQL("DELETE FROM `workout_categories`");
      _db.execSQL("DELETE FROM `programs`");
      _db.execSQL("DELETE FROM `program_calendar`");
      _db.execSQL("DELETE FROM `archive_metadata`");
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `exercise_notes`");
      _db.execSQL("DELETE FROM `workout_notes`");
      _db.execSQL("DELETE FROM `diet_note`");
      _db.execSQL("DELETE FROM `weight_note`");
      _db.execSQL("DELETE FROM `stretchwarmups`");
      // Without this mark, endTransaction would roll back every delete above.
      super.setTransactionSuccessful();
    } finally {
      // In finally, so the transaction is closed even when a delete throws.
      super.endTransaction();
      // A full WAL checkpoint writes logged pages back into the main file before vacuuming; the
      // cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller had opened an
      // outer transaction that is still active after endTransaction.
      if (!_db.inTransaction()) {
        // Rewrites the file so the pages freed by the deletes are released.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports, so the base class
  // can check them against the converters supplied to the builder.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // One entry per DAO interface; a DAO added to this database needs its own entry here to have
    // its converters checked.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ArchiveMetadataDao.class, ArchiveMetadataDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DietNoteDao.class, DietNoteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ExerciseDao.class, ExerciseDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ExerciseNoteDao.class, ExerciseNoteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ProgramCalendarDao.class, ProgramCalendarDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ProgramDao.class, ProgramDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RecipeDao.class, RecipeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(StretchWarmupDao.class, StretchWarmupDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WeightNoteDao.class, WeightNoteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WorkoutCategoryDao.class, WorkoutCategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WorkoutDao.class, WorkoutDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(WorkoutNoteDao.class, WorkoutNoteDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No automatic migration needs a spec class, so the set is empty.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns no automatic migrations, so a version change relies on migrations given to the builder
  // or on destructive recreation through dropAllTables.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Lazily creates the DAO. The unlocked read returns the cached instance on the fast path;
  // otherwise the lock on this database and the second null check let only one thread build
  // ArchiveMetadataDaoImpl, and any thread that waited returns that same instance.
  @Override
  public ArchiveMetadataDao archiveMetadataDao() {
    if (_archiveMetadataDao != null) {
      return _archiveMetadataDao;
    } else {
      synchronized(this) {
        if(_archiveMetadataDao == null) {
          // Built around this database instance, so the DAO works on the connection this class
          // opens.
          _archiveMetadataDao = new ArchiveMetadataDaoImpl(this);
        }
        return _archiveMetadataDao;
      }
    }
  }

  // Same double-checked creation as archiveMetadataDao, caching a DietNoteDaoImpl.
  @Override
  public DietNoteDao dietNoteDao() {
    if (_dietNoteDao != null) {
      return _dietNoteDao;
    } else {
      synchronized(this) {
        // The second check inside the lock stops a thread that waited from replacing the instance
        // another thread already stored.
        if(_dietNoteDao == null) {
          _dietNoteDao = new DietNoteDaoImpl(this);
        }
        return _dietNoteDao;
      }
    }
  }

  // Same lazy, locked creation, caching an ExerciseDaoImpl built on this database.
  @Override
  public ExerciseDao exerciseDao() {
    if (_exerciseDao != null) {
      return _exerciseDao;
    } else {
      synchronized(this) {
        if(_exerciseDao == null) {
          _exerciseDao = new ExerciseDaoImpl(this);
        }
        return _exerciseDao;
      }
    }
  }

  // Same lazy, locked creation, caching an ExerciseNoteDaoImpl.
  @Override
  public ExerciseNoteDao exerciseNoteDao() {
    if (_exerciseNoteDao != null) {
      return _exerciseNoteDao;
    } else {
      synchronized(this) {
        if(_exerciseNoteDao == null) {
          _exerciseNoteDao = new ExerciseNoteDaoImpl(this);
        }
        return _exerciseNoteDao;
      }
    }
  }

  // Same lazy, locked creation, caching a ProgramCalendarDaoImpl.
  @Override
  public ProgramCalendarDao programCalendarDao() {
    if (_programCalendarDao != null) {
      return _programCalendarDao;
    } else {
      synchronized(this) {
        if(_programCalendarDao == null) {
          _programCalendarDao = new ProgramCalendarDaoImpl(this);
        }
        return _programCalendarDao;
      }
    }
  }

  // Same lazy, locked creation, caching a ProgramDaoImpl.
  @Override
  public ProgramDao programDao() {
    if (_programDao != null) {
      return _programDao;
    } else {
      synchronized(this) {
        if(_programDao == null) {
          _programDao = new ProgramDaoImpl(this);
        }
        return _programDao;
      }
    }
  }

  // Same lazy, locked creation, caching a RecipeDaoImpl.
  @Override
  public RecipeDao recipeDao() {
    if (_recipeDao != null) {
      return _recipeDao;
    } else {
      synchronized(this) {
        if(_recipeDao == null) {
          _recipeDao = new RecipeDaoImpl(this);
        }
        return _recipeDao;
      }
    }
  }

  // Same lazy, locked creation, caching a StretchWarmupDaoImpl.
  @Override
  public StretchWarmupDao stretchWarmupDao() {
    if (_stretchWarmupDao != null) {
      return _stretchWarmupDao;
    } else {
      synchronized(this) {
        if(_stretchWarmupDao == null) {
          _stretchWarmupDao = new StretchWarmupDaoImpl(this);
        }
        return _stretchWarmupDao;
      }
    }
  }

  // Same lazy, locked creation, caching a UserDaoImpl; every caller gets the same instance.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  // Same lazy, locked creation, caching a WeightNoteDaoImpl.
  @Override
  public WeightNoteDao weightNoteDao() {
    if (_weightNoteDao != null) {
      return _weightNoteDao;
    } else {
      synchronized(this) {
        if(_weightNoteDao == null) {
          _weightNoteDao = new WeightNoteDaoImpl(this);
        }
        return _weightNoteDao;
      }
    }
  }

  // Same lazy, locked creation, caching a WorkoutCategoryDaoImpl.
  @Override
  public WorkoutCategoryDao workoutCategoryDao() {
    if (_workoutCategoryDao != null) {
      return _workoutCategoryDao;
    } else {
      synchronized(this) {
        if(_workoutCategoryDao == null) {
          _workoutCategoryDao = new WorkoutCategoryDaoImpl(this);
        }
        return _workoutCategoryDao;
      }
    }
  }

  // Same lazy, locked creation, caching a WorkoutDaoImpl.
  @Override
  public WorkoutDao workoutDao() {
    if (_workoutDao != null) {
      return _workoutDao;
    } else {
      synchronized(this) {
        if(_workoutDao == null) {
          _workoutDao = new WorkoutDaoImpl(this);
        }
        return _workoutDao;
      }
    }
  }

  // Same lazy, locked creation, caching a WorkoutNoteDaoImpl; like every getter here it shares the
  // lock on this database with the other twelve.
  @Override
  public WorkoutNoteDao workoutNoteDao() {
    if (_workoutNoteDao != null) {
      return _workoutNoteDao;
    } else {
      synchronized(this) {
        if(_workoutNoteDao == null) {
          _workoutNoteDao = new WorkoutNoteDaoImpl(this);
        }
        return _workoutNoteDao;
      }
    }
  }
}
