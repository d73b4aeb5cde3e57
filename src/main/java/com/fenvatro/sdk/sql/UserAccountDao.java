/*
 * Stores locally remembered login accounts in the SQLite table base_user_account, with the account
 * column as the lookup key. Every method takes the caller's SQLiteOpenHelper. When the helper is
 * null, a method only logs. Exceptions are swallowed, so callers see failure only as a null or
 * empty result. Each call first queries for the account and then decides whether to insert, update
 * or delete. On its normal path it closes the cursor and the database before returning. The
 * auto_login flag is written as the text "true" or "false" and read back by a case-insensitive
 * compare, so writers and readers must keep that form.
 */
package com.fenvatro.sdk.sql;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenvatro.sdk.models.account.LocalAccount;
import com.fenvatro.sdk.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class UserAccountDao {

  /**
   * Upserts one account: an existing row with the same account value is overwritten with these
   * fields, and otherwise a new row is inserted. Saving the same account repeatedly therefore does
   * not add rows.
   */
  public void saveAccountInfo(SQLiteOpenHelper mHelper, LocalAccount account) {
    Logger.debug("insertAccountInfo --> Account : " + account);
    try {
      if (mHelper == null) {
        Logger.debug("数据库初始化失败");
      } else {
        ContentValues cv = new ContentValues();
        cv.put("account", account.getAccount());
        cv.put("password", account.getPassword());
        cv.put("token", account.getToken());
        // auto_login is kept as text, not as an integer; getAccountInfo and loadAccountData parse
        // it back by lower-casing it and comparing with "true".
        if (account.isAutoLogin()) {
          cv.put("auto_login", "true");
        } else {
          cv.put("auto_login", "false");
        }
        cv.put("timestamp", account.getDate());
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // This existence check chooses between update and insert. A stored account keeps its row
        // and has its password, token, flag and timestamp replaced.
        Cursor query = db.query("base_user_account", null,
                "account=?", new String[]{account.getAccount()}, null, null, null, null);
        if (query.getCount() > 0) {
          Logger.debug("数据库已存在当前用户数据，更新数据");
          db.update("base_user_account", cv, "account=?", new String[]{account.getAccount()});
        } else {
          db.insert("base_user_account", null, cv);
        }
        query.close();
        db.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Changes only the auto_login flag of a stored row. When the account is absent, nothing is
   * inserted and only the entry line is logged.
   */
  public void updateAccountAutoLoginState(SQLiteOpenHelper mHelper, String account,
                                          boolean isAutoLogin) {
    Logger.debug("updateAccountAutoLoginState --> Account : " + account + " , isAutoLogin : " + isAutoLogin);
    try {
      if (mHelper == null) {
        Logger.debug("数据库初始化失败");
      } else {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor query = db.query("base_user_account", null,
                "account=?", new String[]{account}, null, null,
                null, null);
        if (query.getCount() > 0) {
          // The handle is switched to a writable one so the update can run; the close further down
          // then acts on this handle.
          db = mHelper.getWritableDatabase();
          ContentValues values = new ContentValues();
          if (isAutoLogin) {
            values.put("auto_login", "true");
          } else {
            values.put("auto_login", "false");
          }
          // update returns how many rows matched the account and were changed, and that count is
          // logged.
          int state = db.update("base_user_account", values, "account=?",
                  new String[]{account});

          Logger.debug("Update State : " + state);
        }
        query.close();
        db.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Refreshes the password, token, auto_login and timestamp of a stored account and leaves the
   * account key unchanged. Unlike saveAccountInfo it never inserts, so an account that is not
   * stored is ignored.
   */
  public void updateAccountInfo(SQLiteOpenHelper mHelper, LocalAccount account) {
    Logger.debug("updateAccountInfo --> Account : " + account);
    try {
      if (mHelper == null) {
        Logger.debug("数据库初始化失败");
      } else {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor query = db.query("base_user_account", null,
                "account=?", new String[]{account.getAccount()}, null, null,
                null, null);
        if (query.getCount() > 0) {
          db = mHelper.getWritableDatabase();
          ContentValues values = new ContentValues();
          values.put("password", account.getPassword());
          values.put("token", account.getToken());
          if (account.isAutoLogin()) {
            values.put("auto_login", "true");
          } else {
            values.put("auto_login", "false");
          }
          values.put("timestamp", account.getDate());
          db.update("base_user_account", values, "account=?",
                  new String[]{account.getAccount()});
        }
        query.close();
        db.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Removes the rows of one account only after confirming that at least one exists. The logged
   * state is the number of rows that delete removed.
   */
  public void deleteAccountInfo(SQLiteOpenHelper mHelper, String account) {
    Logger.debug("deleteAccountInfo --> Account : " + account);
    try {
      if (mHelper == null) {
        Logger.debug("数据库初始化失败");
      } else {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor query = db.query("base_user_account", null,
                "account=?", new String[]{account}, null, null,
                null, null);
        if (query.getCount() > 0) {
          db = mHelper.getWritableDatabase();
          int state = db.delete("base_user_account", "account=?", new String[]{account});
          Logger.debug("Delete Account : " + account + " status : " + state);
        }
        query.close();
        db.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns the stored account, or null when the helper is null, no row matches, or any step
   * throws.
   */
  public LocalAccount getAccountInfo(SQLiteOpenHelper mHelper, String account) {
    Logger.debug("getAccountInfo --> Account : " + account);
    try {
      if (mHelper == null) {
        Logger.debug("数据库初始化失败");
      } else {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor query = db.query("base_user_account", null,
                "account=?", new String[]{account}, null, null,
                null, null);
        if (query.getCount() > 0) {
          Logger.debug("getCount : " + query.getCount());
          Logger.debug("getColumnNames : " + Arrays.toString(query.getColumnNames()));

          // Only the first matching row is read; the count check above makes sure moveToNext lands
          // on a row.
          query.moveToNext();
          LocalAccount account1 = new LocalAccount();
          account1.setAccount(query.getString(query.getColumnIndex("account")));
          account1.setPassword(query.getString(query.getColumnIndex("password")));
          account1.setToken(query.getString(query.getColumnIndex("token")));
          // Any letter case of "true", such as "TRUE", counts as enabled; every other text reads
          // as false.
          account1.setAutoLogin(query.getString(query.getColumnIndex("auto_login"))
                  .toLowerCase(Locale.ROOT).equals("true"));
          account1.setDate(query.getString(query.getColumnIndex("timestamp")));
          // The cursor and database are closed here too, because this early return skips the
          // closes below.
          query.close();
          db.close();
          return account1;
        }
        query.close();
        db.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Reads every stored account into a new list, newest first. The list is empty, never null, when
   * the helper is null or the table has no rows.
   */
  public List<LocalAccount> loadAccountData(SQLiteOpenHelper mHelper) {
    List<LocalAccount> accountList;
    accountList = new ArrayList<>();
    try {
      if (mHelper == null) {
        Logger.debug("数据库初始化失败");
      } else {
        SQLiteDatabase readableDatabase = mHelper.getReadableDatabase();

        // The ORDER BY expression negates timestamp, so larger numeric timestamps sort first; for
        // example, rows with timestamps 100 and 250 come back as 250, then 100.
        Cursor cursor = readableDatabase.query("base_user_account", null,
                null, null, null, null,
                "-timestamp", null);

        if (cursor.getCount() > 0) {
          while (cursor.moveToNext()) {

            LocalAccount account = new LocalAccount();
            account.setAccount(cursor.getString(cursor.getColumnIndex("account")));
            account.setPassword(cursor.getString(cursor.getColumnIndex("password")));
            account.setToken(cursor.getString(cursor.getColumnIndex("token")));
            account.setAutoLogin(cursor.getString(cursor.getColumnIndex("auto_login"))
                    .toLowerCase(Locale.ROOT).equals("true"));
            account.setDate(cursor.getString(cursor.getColumnIndex("timestamp")));

            // contains relies on LocalAccount's equals, so rows equal by that method are kept
            // once, at the position of the first, newest one.
            if (!accountList.contains(account)) {
              accountList.add(account);
            }
          }
        }
        cursor.close();
        readableDatabase.close();
      }
    } catch (Exception e) {
      // An exception in the middle of the loop keeps the accounts already added, so the caller
      // gets a partial list instead of an error.
      Logger.error(e);
    }
    return accountList;
  }

}
