/*
 * Abstract Room database whose one abstract method returns a StudentDao.
 */
package com.ralvavio.adimov.resistor.Room;

import app.data.StudentDao;

import androidx.room.RoomDatabase;

public abstract class MyDatabase extends RoomDatabase{

    public abstract StudentDao studentDao();

}
