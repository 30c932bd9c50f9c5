package com.valnovan.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 课堂数据库
 **/
public class Mysqlite extends SQLiteOpenHelper {
	
	
	/**
	 * Opens or creates "classroom.db" at schema version 1; raising the version number is what
	 * makes onUpgrade run.
	 */
	public Mysqlite(Context context) {
        super(context, "classroom.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table classroom(_id integer primary key autoincrement , "+
         "classusId varchar(50),"+  //id
        "classname TEXT, "+    //视频课程名
    	"classdate varchar(50),"+ //日期
    	"classTitle TEXT,"+ //标题
        "classImg BLOB);";  //图片


        // Runs when the database file does not exist yet, and again from onUpgrade.
        db.execSQL(sql);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the classroom table and creates it again with the current columns.
        String sql = "DROP TABLE IF EXISTS classroom";
        db.execSQL(sql);
        onCreate(db);
    }
 
    public boolean deleteDatabase(Context context) {
        return context.deleteDatabase("classroom.db");
    }
}
