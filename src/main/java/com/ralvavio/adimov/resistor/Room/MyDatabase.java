package com.ralvavio.adimov.resistor.Room;

import app.data.StudentDao;

import x0.w_2;

/**
 * Room database that exposes the Student DAO. MyDatabase_Impl provides the implementation.
 */
public abstract class MyDatabase extends w_2{

    public abstract StudentDao studentDao();

}
