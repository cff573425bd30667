/*
 * Defines the app's Room database: thirteen entity classes form the schema at version 3, and
 * thirteen abstract getters expose one DAO each. Room generates the concrete subclass that creates
 * the tables and implements every getter.
 */
package com.dradeto.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.data.dao.ArchiveMetadataDao;
import app.data.dao.DietNoteDao;
import app.data.dao.ExerciseDao;
import app.data.dao.ExerciseNoteDao;
import app.data.dao.ProgramCalendarDao;
import app.data.dao.ProgramDao;
import app.data.dao.RecipeDao;
import app.data.dao.StretchWarmupDao;
import app.data.dao.UserDao;
import app.data.dao.WeightNoteDao;
import app.data.dao.WorkoutCategoryDao;
import app.data.dao.WorkoutDao;
import app.data.dao.WorkoutNoteDao;
import app.data.model.ArchiveMetadata;
import app.data.model.DietNote;
import app.data.model.Exercise;
import app.data.model.ExerciseNote;
import app.data.model.Program;
import app.data.model.ProgramCalendar;
import app.data.model.Recipe;
import app.data.model.StretchWarmUp;
import app.data.model.UserEntity;
import app.data.model.WeightNote;
import app.data.model.Workout;
import app.data.model.WorkoutCategory;
import app.data.model.WorkoutNote;

/**
 * Room compares the stored schema with this version. Changing any listed entity while leaving the
 * version at 3 makes opening an existing database fail, unless a migration or destructive fallback
 * is set on the builder. An entity that a DAO query reads must appear in this list, or that query
 * fails to compile.
 */
@Database(entities =
        {
                Recipe.class,
                Exercise.class,
                Workout.class,
                WorkoutCategory.class,
                Program.class,
                ProgramCalendar.class,
                ArchiveMetadata.class,
                UserEntity.class,
                ExerciseNote.class,
                WorkoutNote.class,
                DietNote.class,
                WeightNote.class,
                StretchWarmUp.class  // 暖身及伸展
        }, version = 3)
public abstract class AppDatabase extends RoomDatabase {
    // Room's generated code implements each getter and returns that DAO bound to this database.
    public abstract ArchiveMetadataDao archiveMetadataDao();
    public abstract DietNoteDao dietNoteDao();
    public abstract ExerciseDao exerciseDao();
    public abstract ExerciseNoteDao exerciseNoteDao();
    public abstract ProgramCalendarDao programCalendarDao();
    public abstract ProgramDao programDao();
    public abstract RecipeDao recipeDao();
    public abstract StretchWarmupDao stretchWarmupDao();
    public abstract UserDao userDao();
    public abstract WeightNoteDao weightNoteDao();
    public abstract WorkoutCategoryDao workoutCategoryDao();
    public abstract WorkoutDao workoutDao();
    public abstract WorkoutNoteDao workoutNoteDao();
}
