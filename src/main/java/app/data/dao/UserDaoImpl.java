/*
 * Maps UserEntity objects to and from rows of the users table through Room. The constructor builds
 * two reusable statements on the shared RoomDatabase: an INSERT OR REPLACE whose 42 placeholders
 * are filled from an entity's getters, and a DELETE of every row. insertAll and deleteAll each run
 * their statement inside one transaction that commits only if the statement finishes without
 * throwing. getAll reads every row through a pooled query and rebuilds one UserEntity per row. All
 * three methods call assertNotSuspendingTransaction before touching the database, and each
 * statement or cursor they acquire is given back in a finally block.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.UserEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDaoImpl implements UserDao {
  // Database handle that every method here uses for transactions and queries; the two statement
  // helpers below are created against this same instance, so they run on the same database.
  public final RoomDatabase __db;

  // Holds the insert statement for UserEntity: Room compiles the SQL returned by createQuery and
  // calls bind once per entity to fill the placeholders before executing it.
  public final EntityInsertionAdapter<UserEntity> __insertionAdapterOfAnonymousClass;

  // Reusable DELETE statement; each acquire must be paired with a release so the compiled
  // statement can be handed out again.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only stores the database and defines the two statements; no SQL runs here, because the
  // statement text is requested from createQuery when a statement is first needed.
  public UserDaoImpl(@NonNull final RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfAnonymousClass = new EntityInsertionAdapter<UserEntity>(db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column list and the 42 placeholders must stay in the same order as the indices used
        // in bind: index 1 is id, 10 is create_time, 37 is is_vip and 42 is isThirdPartyLogin. OR
        // REPLACE means a row that breaks a unique or primary-key constraint is removed and the
        // new row is written in its place, so inserting an entity that clashes with a stored row
        // overwrites it instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `users` (`id`,`username`,`password`,`salt`,`nickname`,`mobile`,`groupid`,`description`,`status`,`create_time`,`address`,`company`,`attachment`,`city`,`postcode`,`birthday`,`gender`,`province`,`email`,`country`,`rec_code`,`rec_uid`,`age`,`openid`,`opend_type`,`login_time`,`tel_code`,`login_status`,`login_ip`,`country_code`,`areacode`,`ran`,`area`,`valid_time`,`state_registry`,`current_regirest`,`is_vip`,`vip_time`,`avatar`,`token`,`expiretime`,`isThirdPartyLogin`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final UserEntity value) {
        // Each nullable String getter is bound with bindNull when it returns null and with
        // bindString otherwise, since null is written through bindNull rather than bindString. For
        // example, an entity whose email is null leaves placeholder 19 as SQL NULL, while a
        // non-null username fills placeholder 2.
        if (value.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getUserId());
        }
        if (value.getUsername() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUsername());
        }
        if (value.getPassword() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPassword());
        }
        if (value.getSalt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getSalt());
        }
        if (value.getNickname() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getNickname());
        }
        if (value.getMobile() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getMobile());
        }
        if (value.getGroupId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getGroupId());
        }
        if (value.getDescription() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getDescription());
        }
        if (value.getStatus() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getStatus());
        }
        if (value.getCreateTime() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getCreateTime());
        }
        if (value.getAddress() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getAddress());
        }
        if (value.getCompany() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getCompany());
        }
        if (value.getAttachment() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getAttachment());
        }
        if (value.getCity() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getCity());
        }
        if (value.getPostcode() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getPostcode());
        }
        if (value.getBirthday() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getBirthday());
        }
        if (value.getGender() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getGender());
        }
        if (value.getProvince() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getProvince());
        }
        if (value.getEmail() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getEmail());
        }
        if (value.getCountry() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getCountry());
        }
        if (value.getRecCode() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getRecCode());
        }
        if (value.getRecUid() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getRecUid());
        }
        if (value.getAge() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getAge());
        }
        if (value.getOpenid() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getOpenid());
        }
        if (value.getOpenType() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.getOpenType());
        }
        if (value.getLoginTime() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, value.getLoginTime());
        }
        if (value.getTelCode() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, value.getTelCode());
        }
        if (value.getLoginStatus() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, value.getLoginStatus());
        }
        if (value.getLoginIp() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, value.getLoginIp());
        }
        if (value.getCountryCode() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, value.getCountryCode());
        }
        if (value.getAreaCode() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, value.getAreaCode());
        }
        if (value.getRandomCode() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, value.getRandomCode());
        }
        if (value.getArea() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, value.getArea());
        }
        if (value.getValidTime() == null) {
          statement.bindNull(34);
        } else {
          statement.bindString(34, value.getValidTime());
        }
        if (value.getStateRegistry() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, value.getStateRegistry());
        }
        if (value.getCurrentRegirest() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, value.getCurrentRegirest());
        }
        // The boolean flag is stored as an integer, with true written as 1 and false as 0; getAll
        // turns it back into a boolean by testing for a non-zero value.
        final int _tmp = value.isVip() ? 1 : 0;
        statement.bindLong(37, _tmp);
        // vip_time is bound straight from the getter with no null branch, so the column receives
        // whatever number the entity holds.
        statement.bindLong(38, value.getVipTime());
        if (value.getAvatar() == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, value.getAvatar());
        }
        if (value.getToken() == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, value.getToken());
        }
        // expiretime is bound as a long in the same way, without a null branch.
        statement.bindLong(41, value.getExpireTime());
        // Uses the same 1/0 encoding as is_vip and is read back in getAll by the same non-zero
        // test.
        final int _tmp_1 = value.isThirdPartyLogin() ? 1 : 0;
        statement.bindLong(42, _tmp_1);
      }
    };
    // Clears the whole users table; the statement has no placeholders, so nothing is bound before
    // it runs.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM users";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final UserEntity... users) {
    // Throws if a suspending transaction is active, because this blocking method is not meant to
    // run inside one; deleteAll and getAll begin with the same check.
    __db.assertNotSuspendingTransaction();
    // All users passed in one call share a single transaction. If binding or writing any of them
    // throws, setTransactionSuccessful is skipped and endTransaction rolls back the rows already
    // written. An empty argument list opens and commits a transaction that writes nothing.
    __db.beginTransaction();
    try {
      // The adapter binds and executes its statement once per element, in array order; with OR
      // REPLACE, when two entries clash with each other, the later one is what stays in the table.
      __insertionAdapterOfAnonymousClass.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction is closed even when the insert throws
      // and the exception then passes to the caller.
      __db.endTransaction();
    }
  }

  // Removes every row from users in one transaction. The deleted-row count from
  // executeUpdateDelete is discarded, so the caller cannot tell an empty table from a full one.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction begins and given back in the finally block
    // after it ends, so the shared compiled statement is released whether the delete succeeds or
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns every row of users as a new list, in whatever order SQLite yields them, since the
  // query has no ORDER BY; an empty table gives an empty list, not null.
  @Override
  public List<UserEntity> getAll() {
    final String _sql = "SELECT * FROM users";
    // Takes a pooled query object sized for zero arguments, because SELECT * FROM users binds
    // nothing; it goes back to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without a cancellation signal and returns an open cursor that this method
    // owns and must close.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the loop reads by index
      // and does not depend on the column order SELECT * returns. If the table lacks any of these
      // 42 names, getColumnIndexOrThrow throws before any row is read.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfSalt = CursorUtil.getColumnIndexOrThrow(_cursor, "salt");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfRecCode = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_code");
      final int _cursorIndexOfRecUid = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_uid");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfOpenid = CursorUtil.getColumnIndexOrThrow(_cursor, "openid");
      final int _cursorIndexOfOpenType = CursorUtil.getColumnIndexOrThrow(_cursor, "opend_type");
      final int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "login_time");
      final int _cursorIndexOfTelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "tel_code");
      final int _cursorIndexOfLoginStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "login_status");
      final int _cursorIndexOfLoginIp = CursorUtil.getColumnIndexOrThrow(_cursor, "login_ip");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
      final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "areacode");
      final int _cursorIndexOfRandomCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ran");
      final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
      final int _cursorIndexOfValidTime = CursorUtil.getColumnIndexOrThrow(_cursor, "valid_time");
      final int _cursorIndexOfStateRegistry = CursorUtil.getColumnIndexOrThrow(_cursor, "state_registry");
      final int _cursorIndexOfCurrentRegirest = CursorUtil.getColumnIndexOrThrow(_cursor, "current_regirest");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vip");
      final int _cursorIndexOfVipTime = CursorUtil.getColumnIndexOrThrow(_cursor, "vip_time");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiretime");
      final int _cursorIndexOfIsThirdPartyLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "isThirdPartyLogin");
      // Pre-sizes the list to the row count, so adding one entity per row does not make the list
      // grow.
      final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserEntity _item;
        final String _tmpUserId;
        // Each String column is checked with isNull first and copied as null if so, otherwise read
        // with getString. This mirrors the bindNull branches in bind, so a user stored with a null
        // nickname reads back with a null nickname.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final String _tmpSalt;
        if (_cursor.isNull(_cursorIndexOfSalt)) {
          _tmpSalt = null;
        } else {
          _tmpSalt = _cursor.getString(_cursorIndexOfSalt);
        }
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        final String _tmpMobile;
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _tmpMobile = null;
        } else {
          _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        }
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final String _tmpAttachment;
        if (_cursor.isNull(_cursorIndexOfAttachment)) {
          _tmpAttachment = null;
        } else {
          _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpPostcode;
        if (_cursor.isNull(_cursorIndexOfPostcode)) {
          _tmpPostcode = null;
        } else {
          _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
        }
        final String _tmpBirthday;
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
        }
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        final String _tmpProvince;
        if (_cursor.isNull(_cursorIndexOfProvince)) {
          _tmpProvince = null;
        } else {
          _tmpProvince = _cursor.getString(_cursorIndexOfProvince);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final String _tmpRecCode;
        if (_cursor.isNull(_cursorIndexOfRecCode)) {
          _tmpRecCode = null;
        } else {
          _tmpRecCode = _cursor.getString(_cursorIndexOfRecCode);
        }
        final String _tmpRecUid;
        if (_cursor.isNull(_cursorIndexOfRecUid)) {
          _tmpRecUid = null;
        } else {
          _tmpRecUid = _cursor.getString(_cursorIndexOfRecUid);
        }
        final String _tmpAge;
        if (_cursor.isNull(_cursorIndexOfAge)) {
          _tmpAge = null;
        } else {
          _tmpAge = _cursor.getString(_cursorIndexOfAge);
        }
        final String _tmpOpenid;
        if (_cursor.isNull(_cursorIndexOfOpenid)) {
          _tmpOpenid = null;
        } else {
          _tmpOpenid = _cursor.getString(_cursorIndexOfOpenid);
        }
        final String _tmpOpenType;
        if (_cursor.isNull(_cursorIndexOfOpenType)) {
          _tmpOpenType = null;
        } else {
          _tmpOpenType = _cursor.getString(_cursorIndexOfOpenType);
        }
        final String _tmpLoginTime;
        if (_cursor.isNull(_cursorIndexOfLoginTime)) {
          _tmpLoginTime = null;
        } else {
          _tmpLoginTime = _cursor.getString(_cursorIndexOfLoginTime);
        }
        final String _tmpTelCode;
        if (_cursor.isNull(_cursorIndexOfTelCode)) {
          _tmpTelCode = null;
        } else {
          _tmpTelCode = _cursor.getString(_cursorIndexOfTelCode);
        }
        final String _tmpLoginStatus;
        if (_cursor.isNull(_cursorIndexOfLoginStatus)) {
          _tmpLoginStatus = null;
        } else {
          _tmpLoginStatus = _cursor.getString(_cursorIndexOfLoginStatus);
        }
        final String _tmpLoginIp;
        if (_cursor.isNull(_cursorIndexOfLoginIp)) {
          _tmpLoginIp = null;
        } else {
          _tmpLoginIp = _cursor.getString(_cursorIndexOfLoginIp);
        }
        final String _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        }
        final String _tmpAreaCode;
        if (_cursor.isNull(_cursorIndexOfAreaCode)) {
          _tmpAreaCode = null;
        } else {
          _tmpAreaCode = _cursor.getString(_cursorIndexOfAreaCode);
        }
        final String _tmpRandomCode;
        if (_cursor.isNull(_cursorIndexOfRandomCode)) {
          _tmpRandomCode = null;
        } else {
          _tmpRandomCode = _cursor.getString(_cursorIndexOfRandomCode);
        }
        final String _tmpArea;
        if (_cursor.isNull(_cursorIndexOfArea)) {
          _tmpArea = null;
        } else {
          _tmpArea = _cursor.getString(_cursorIndexOfArea);
        }
        final String _tmpValidTime;
        if (_cursor.isNull(_cursorIndexOfValidTime)) {
          _tmpValidTime = null;
        } else {
          _tmpValidTime = _cursor.getString(_cursorIndexOfValidTime);
        }
        final String _tmpStateRegistry;
        if (_cursor.isNull(_cursorIndexOfStateRegistry)) {
          _tmpStateRegistry = null;
        } else {
          _tmpStateRegistry = _cursor.getString(_cursorIndexOfStateRegistry);
        }
        final String _tmpCurrentRegirest;
        if (_cursor.isNull(_cursorIndexOfCurrentRegirest)) {
          _tmpCurrentRegirest = null;
        } else {
          _tmpCurrentRegirest = _cursor.getString(_cursorIndexOfCurrentRegirest);
        }
        // is_vip is read as an int and any non-zero value counts as true: 1 gives true, 0 gives
        // false, and a stored 2 would also give true.
        final boolean _tmpIsVip;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsVip);
        _tmpIsVip = _tmp != 0;
        // vip_time and expiretime are read with getLong and no null check, matching the plain
        // bindLong calls used when writing.
        final long _tmpVipTime;
        _tmpVipTime = _cursor.getLong(_cursorIndexOfVipTime);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final long _tmpExpireTime;
        _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
        final boolean _tmpIsThirdPartyLogin;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsThirdPartyLogin);
        _tmpIsThirdPartyLogin = _tmp_1 != 0;
        // Arguments are positional and must match the order of the UserEntity constructor's
        // parameters. Most of them are Strings, so swapping two would still compile but would load
        // one column's value into another field.
        _item = new UserEntity(_tmpUserId,_tmpUsername,_tmpPassword,_tmpSalt,_tmpNickname,_tmpMobile,_tmpGroupId,_tmpDescription,_tmpStatus,_tmpCreateTime,_tmpAddress,_tmpCompany,_tmpAttachment,_tmpCity,_tmpPostcode,_tmpBirthday,_tmpGender,_tmpProvince,_tmpEmail,_tmpCountry,_tmpRecCode,_tmpRecUid,_tmpAge,_tmpOpenid,_tmpOpenType,_tmpLoginTime,_tmpTelCode,_tmpLoginStatus,_tmpLoginIp,_tmpCountryCode,_tmpAreaCode,_tmpRandomCode,_tmpArea,_tmpValidTime,_tmpStateRegistry,_tmpCurrentRegirest,_tmpIsVip,_tmpVipTime,_tmpAvatar,_tmpToken,_tmpExpireTime,_tmpIsThirdPartyLogin);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if a read or the constructor throws, closing the cursor and returning the pooled
      // query so neither is left open.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Reports that this DAO needs no type converters, because each column is written and read
    // directly as a String, a long or a 1/0 integer in bind and getAll.
    return Collections.emptyList();
  }
}
