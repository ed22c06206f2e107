package dao;

import android.content.Context;

import app.migration.ZalmeNiaSchema;
import sqlite.DatabaseHelper;

/** The game booster's database ("game_boost.db", table game_boost_app: the games to boost). */
public class GameBoostDao extends GameBoostDatabase {
    public static final String DB_NAME = "game_boost.db";
    private static volatile Helper sharedHelper;

    /** Opens the game booster database. */
    public static class Helper extends DatabaseHelper {

        public Helper(Context context, int version) {
            super(context, DB_NAME, version);
        }

        @Override
        public void registerTables() {
            addTable(new ZalmeNiaSchema());
        }

        @Override
        public void registerExtras() {
        }
    }

    public GameBoostDao(Context context, int version) {
        super(context, helper(context, version));
    }

    private static Helper helper(Context context, int version) {
        if (sharedHelper == null) {
            synchronized (GameBoostDao.class) {
                if (sharedHelper == null) {
                    sharedHelper = new Helper(context.getApplicationContext() != null ? context.getApplicationContext() : context, version);
                }
            }
        }
        return sharedHelper;
    }
}
