/*
 * Holds one user account both as a Room row in the users table and as a Gson-mapped object,
 * carrying identity, credentials, profile, login, referral, vip and token data, mostly as strings.
 * The final userId is the primary key and is set only by a constructor. The three constructors
 * form a chain: the no-argument one passes explicit masks to the mask constructor, which resolves
 * defaults and hands every value to the full constructor, the only one that assigns fields.
 * Getters return fields unchanged, setters exist for a handful of fields, and the public fields
 * can also be written directly. No method validates, trims or parses any value.
 */
package app.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Entity(tableName = "users")
public final class UserEntity {

    /**
     * Primary key of the users table and the JSON key id. It is final, so an entity's row identity
     * cannot change after construction, and two entities with the same userId share one key.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    @SerializedName("id")
    private final String userId;

    @ColumnInfo(name = "username")
    @SerializedName("username")
    private String username;

    @ColumnInfo(name = "password")
    public String password;

    @ColumnInfo(name = "salt")
    public String salt;

    @ColumnInfo(name = "nickname")
    @SerializedName("nickname")
    private String nickname;

    @ColumnInfo(name = "mobile")
    @SerializedName("mobile")
    private String mobile;

    @ColumnInfo(name = "groupid")
    public String groupId;

    @ColumnInfo(name = "description")
    public String description;

    @ColumnInfo(name = "status")
    public String status;

    /**
     * The column is create_time but the JSON key is createtime, so the local and remote names
     * differ here.
     */
    @ColumnInfo(name = "create_time")
    @SerializedName("createtime")
    private String createTime;

    @ColumnInfo(name = "address")
    public String address;

    @ColumnInfo(name = "company")
    public String company;


    @ColumnInfo(name = "attachment")
    public String attachment;

    @ColumnInfo(name = "city")
    public String city;

    @ColumnInfo(name = "postcode")
    public String postcode;

    @ColumnInfo(name = "birthday")
    @SerializedName("birthday")
    private String birthday;

    @ColumnInfo(name = "gender")
    @SerializedName("gender")
    private String gender;

    @ColumnInfo(name = "province")
    public String province;

    @ColumnInfo(name = "email")
    public String email;

    @ColumnInfo(name = "country")
    @SerializedName("country")
    private String country;

    @ColumnInfo(name = "rec_code")
    @SerializedName("rec_code")
    private String recCode;

    @ColumnInfo(name = "rec_uid")
    @SerializedName("rec_uid")
    private String recUid;

    @ColumnInfo(name = "age")
    public String age;

    @ColumnInfo(name = "openid")
    public String openid;

    /**
     * Field openType is stored and serialized under opend_type, exactly as written in both
     * annotations.
     */
    @ColumnInfo(name = "opend_type")
    @SerializedName("opend_type")
    private String openType;



    @ColumnInfo(name = "login_time")
    @SerializedName("login_time")
    private String loginTime;

    @ColumnInfo(name = "tel_code")
    @SerializedName("tel_code")
    private String telCode;

    @ColumnInfo(name = "login_status")
    @SerializedName("login_status")
    private String loginStatus;

    @ColumnInfo(name = "login_ip")
    @SerializedName("login_ip")
    private String loginIp;

    @ColumnInfo(name = "country_code")
    public String countryCode;

    @ColumnInfo(name = "areacode")
    public String areaCode;

    /**
     * Field randomCode is stored under the column ran and has no explicit JSON key.
     */
    @ColumnInfo(name = "ran")
    public String randomCode;

    @ColumnInfo(name = "area")
    public String area;

    @ColumnInfo(name = "valid_time")
    @SerializedName("valid_time")
    private String validTime;

    @ColumnInfo(name = "state_registry")
    @SerializedName("state_registry")
    private String stateRegistry;

    /**
     * Both the column and the JSON key use current_regirest exactly as written; renaming either
     * changes the table schema or the payload mapping.
     */
    @ColumnInfo(name = "current_regirest")
    @SerializedName("current_regirest")
    private String currentRegirest;


    /**
     * Room stores this boolean as an integer column. It is false after the no-argument
     * constructor.
     */
    @ColumnInfo(name = "is_vip")
    @SerializedName("is_vip")
    private boolean vip;


    /**
     * vipTime and expireTime are plain longs that fall back to 0 whenever a mask clears them;
     * nothing here converts their units.
     */
    @ColumnInfo(name = "vip_time")
    @SerializedName("vip_time")
    private long vipTime;

    @ColumnInfo(name = "avatar")
    @SerializedName("avatar")
    private String avatar;


    @ColumnInfo(name = "token")
    @SerializedName("token")
    private String token;

    @ColumnInfo(name = "expiretime")
    @SerializedName("expiretime")
    private long expireTime;

    /**
     * The column and the JSON key are isThirdPartyLogin while the field drops the is prefix. Its
     * accessors are isThirdPartyLogin() and setThirdPartyLogin().
     */
    @ColumnInfo(name = "isThirdPartyLogin")
    @SerializedName("isThirdPartyLogin")
    private boolean thirdPartyLogin;


    public final boolean isThirdPartyLogin() {
        return thirdPartyLogin;
    }

    public final void setThirdPartyLogin(boolean thirdPartyLogin) {
        this.thirdPartyLogin = thirdPartyLogin;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getPostcode() {
        return this.postcode;
    }

    public final String getProvince() {
        return this.province;
    }

    public final String getRandomCode() {
        return this.randomCode;
    }

    public final String getRecCode() {
        return this.recCode;
    }

    public final String getRecUid() {
        return this.recUid;
    }

    public final String getSalt() {
        return this.salt;
    }

    public final String getStateRegistry() {
        return this.stateRegistry;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTelCode() {
        return this.telCode;
    }

    public final String getToken() {
        return this.token;
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getValidTime() {
        return this.validTime;
    }

    public final long getVipTime() {
        return this.vipTime;
    }


    /**
     * Boolean getters use the is form, so vip is read through isVip() rather than a get method.
     */
    public final boolean isVip() {
        return this.vip;
    }


    /**
     * Besides thirdPartyLogin, setters exist only for birthday, email, gender, mobile and
     * nickname. Other private fields such as token, username or vip are written only by the
     * constructors.
     */
    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public final String getAddress() {
        return this.address;
    }

    public final String getAge() {
        return this.age;
    }

    public final String getArea() {
        return this.area;
    }

    public final String getAreaCode() {
        return this.areaCode;
    }

    public final String getAttachment() {
        return this.attachment;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getBirthday() {
        return this.birthday;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCompany() {
        return this.company;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final String getCurrentRegirest() {
        return this.currentRegirest;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getEmail() {
        return this.email;
    }

    public final long getExpireTime() {
        return this.expireTime;
    }

    public final String getGender() {
        return this.gender;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    /**
     * Returns the primary key, which is "" for an entity built with the no-argument constructor.
     */
    public final String getUserId() {
        return this.userId;
    }

    public final String getLoginIp() {
        return this.loginIp;
    }

    public final String getLoginStatus() {
        return this.loginStatus;
    }

    public final String getLoginTime() {
        return this.loginTime;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getOpenType() {
        return this.openType;
    }

    public final String getOpenid() {
        return this.openid;
    }


    @Ignore
    public UserEntity() {
        this("",
                null, null, null, null, null,
                null, null, null, null, null,
                null, null, null, null, null,
                null, null, null, null, null,
                null, null, null, null, null,
                null, null, null, null, null,
                null, null, null, null, null,
                false, 0L, null, null, 0L, false, -2, 1023, null);
    }

    /**
     * Takes one argument per column in field declaration order and stores each one as given, with
     * no null checks, so the caller decides which fields stay empty.
     */
    public UserEntity(String userId,
                      String username,
                      String password,
                      String salt,
                      String nickname,
                      String mobile,
                      String groupId,
                      String description,
                      String status,
                      String createTime,
                      String address,
                      String company,
                      String attachment,
                      String city,
                      String postcode,
                      String birthday,
                      String gender,
                      String province,
                      String email,
                      String country,
                      String recCode,
                      String recUid,
                      String age,
                      String openid,
                      String openType,
                      String loginTime,
                      String telCode,
                      String loginStatus,
                      String loginIp,
                      String countryCode,
                      String areaCode,
                      String randomCode,
                      String area,
                      String validTime,
                      String stateRegistry,
                      String currentRegirest, boolean vip, long vipTime, String avatar, String token, long expireTime, boolean isThirdPartyLogin) {
        super();
        this.userId = userId;
        this.username = username;
        this.password = password;
        this.salt = salt;
        this.nickname = nickname;
        this.mobile = mobile;
        this.groupId = groupId;
        this.description = description;
        this.status = status;
        this.createTime = createTime;
        this.address = address;
        this.company = company;
        this.attachment = attachment;
        this.city = city;
        this.postcode = postcode;
        this.birthday = birthday;
        this.gender = gender;
        this.province = province;
        this.email = email;
        this.country = country;
        this.recCode = recCode;
        this.recUid = recUid;
        this.age = age;
        this.openid = openid;
        this.openType = openType;
        this.loginTime = loginTime;
        this.telCode = telCode;
        this.loginStatus = loginStatus;
        this.loginIp = loginIp;
        this.countryCode = countryCode;
        this.areaCode = areaCode;
        this.randomCode = randomCode;
        this.area = area;
        this.validTime = validTime;
        this.stateRegistry = stateRegistry;
        this.currentRegirest = currentRegirest;
        this.vip = vip;
        this.vipTime = vipTime;
        this.avatar = avatar;
        this.token = token;
        this.expireTime = expireTime;
        // Parameter isThirdPartyLogin lands in field thirdPartyLogin; every other parameter has
        // the same name as its field.
        this.thirdPartyLogin = isThirdPartyLogin;
    }

    // Each set bit in the masks replaces the matching argument with its default value.
    public UserEntity(String userId, String username, String password, String salt, String nickname, String mobile, String groupId, String description, String status, String createTime, String address, String company, String attachment, String city, String postcode, String birthday, String gender, String province, String email, String country, String recCode, String recUid, String age, String openid, String openType, String loginTime, String telCode, String loginStatus, String loginIp, String countryCode, String areaCode, String randomCode, String area, String validTime, String stateRegistry, String currentRegirest, boolean vip, long vipTime, String avatar, String token, long expireTime, boolean isThirdPartyLogin, int mask1, int mask2, DefaultConstructorMarker marker) {
        // mask1 bit n governs the n-th of the first 32 parameters, userId through randomCode, so
        // bit 31 is the sign bit -2147483648. mask2 bits 0 to 9 govern area through
        // isThirdPartyLogin. userId alone falls back to "", other strings fall back to null,
        // booleans to false and longs to 0. Example: mask1 = 6 sets bits 1 and 2, so username and
        // password become null and every other argument passes through. Masks of 0 copy all
        // arguments unchanged. marker is not read.
        this((mask1 & 1) != 0 ? "" : userId, (mask1 & 2) != 0 ? null : username, (mask1 & 4) != 0 ? null : password, (mask1 & 8) != 0 ? null : salt, (mask1 & 16) != 0 ? null : nickname, (mask1 & 32) != 0 ? null : mobile, (mask1 & 64) != 0 ? null : groupId,(mask1 & 128) != 0 ? null : description, (mask1 & 256) != 0 ? null : status, (mask1 & 512) != 0 ? null : createTime, (mask1 & 1024) != 0 ? null : address, (mask1 & 2048) != 0 ? null : company, (mask1 & 0x1000) != 0 ? null : attachment, (mask1 & 0x2000) != 0 ? null : city, (mask1 & 0x4000) != 0 ? null : postcode, (mask1 & 0x8000) != 0 ? null : birthday, (mask1 & 65536) != 0 ? null : gender, (mask1 & 131072) != 0 ? null : province, (mask1 & 262144) != 0 ? null : email, (mask1 & 524288) != 0 ? null : country, (mask1 & 1048576) != 0 ? null : recCode, (mask1 & 2097152) != 0 ? null : recUid, (mask1 & 4194304) != 0 ? null : age, (mask1 & 8388608) != 0 ? null : openid, (mask1 & 16777216) != 0 ? null : openType, (mask1 & 33554432) != 0 ? null : loginTime, (mask1 & 67108864) != 0 ? null : telCode, (mask1 & 134217728) != 0 ? null : loginStatus, (mask1 & 268435456) != 0 ? null : loginIp, (mask1 & 536870912) != 0 ? null : countryCode, (mask1 & 1073741824) != 0 ? null : areaCode, (mask1 & -2147483648) != 0 ? null : randomCode, (mask2 & 1) != 0 ? null : area, (mask2 & 2) != 0 ? null : validTime, (mask2 & 4) != 0 ? null : stateRegistry, (mask2 & 8) != 0 ? null : currentRegirest, (mask2 & 16) != 0 ? false : vip, (mask2 & 32) != 0 ? 0 : vipTime, (mask2 & 64) != 0 ? null : avatar, (mask2 & 128) != 0 ? null : token, (mask2 & 256) != 0 ? 0 : expireTime, (mask2 & 512) != 0 ? false : isThirdPartyLogin);
    }

}
