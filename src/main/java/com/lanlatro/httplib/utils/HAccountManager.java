/*
 * Holds the logged-in account in one lazily created instance and mirrors every field into the
 * preferences file, so the constructor can restore it on the next start. Each setter updates the
 * field and its stored key together. clearData runs every setter with 0 or null, which stores "0"
 * for the numbers, removes the text keys and stores "" for authentication.
 */
package com.lanlatro.httplib.utils;

/**
 * The logged-in account, filled from the login answer. Each field is also kept in
 * SharedPreferenceHelper (the real-name status under "authentication", where the screens read it,
 * the others under "account_" and their name) and read back when the manager is created, so an app
 * started again with its saved token still knows the account.
 */
public class HAccountManager {

    private static HAccountManager instance;

    private int id;
    private String nickname;
    private String account;
    private String phone;
    private String avatar;
    private int gender;
    private String age;
    private int status;
    private String block_id;
    private String block_name;
    private String authentication;

    /**
     * Synchronized so two threads asking at the same moment cannot each create and load an
     * instance.
     */
    public static synchronized HAccountManager sharedInstance() {
        if (instance == null) instance = new HAccountManager();
        return instance;
    }

    /**
     * getString yields "" for a missing key, so on an empty store every text field is "" and toInt
     * turns the numeric ones into 0.
     */
    private HAccountManager() {
        id = toInt(SharedPreferenceHelper.getString("account_id"));
        nickname = SharedPreferenceHelper.getString("account_nickname");
        account = SharedPreferenceHelper.getString("account_account");
        phone = SharedPreferenceHelper.getString("account_phone");
        avatar = SharedPreferenceHelper.getString("account_avatar");
        gender = toInt(SharedPreferenceHelper.getString("account_gender"));
        age = SharedPreferenceHelper.getString("account_age");
        status = toInt(SharedPreferenceHelper.getString("account_status"));
        block_id = SharedPreferenceHelper.getString("account_block_id");
        block_name = SharedPreferenceHelper.getString("account_block_name");
        authentication = SharedPreferenceHelper.getString("authentication");
    }

    /**
     * Resets the stored copies as well as the fields, so a later restart restores no account.
     */
    public void clearData() {
        setId(0);
        setGender(0);
        setStatus(0);
        setNickname(null);
        setAccount(null);
        setPhone(null);
        setAvatar(null);
        setAge(null);
        setBlock_id(null);
        setBlock_name(null);
        setAuthentication(null);
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; save("id", id); }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; save("nickname", nickname); }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; save("account", account); }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; save("phone", phone); }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; save("avatar", avatar); }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; save("gender", gender); }
    public String getAge() { return age; }
    public void setAge(String age) { this.age = age; save("age", age); }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; save("status", status); }
    public String getBlock_id() { return block_id; }
    public void setBlock_id(String block_id) { this.block_id = block_id; save("block_id", block_id); }
    public String getBlock_name() { return block_name; }
    public void setBlock_name(String block_name) { this.block_name = block_name; save("block_name", block_name); }
    public String getAuthentication() { return authentication; }

    /**
     * Bypasses save: this value lives under "authentication", without the "account_" prefix, and a
     * null value is stored as "" rather than removing the key.
     */
    public void setAuthentication(String authentication) {
        this.authentication = authentication;
        SharedPreferenceHelper.putString("authentication", authentication == null ? "" : authentication);
    }

    /** Keeps a field for the next start; a null one is removed (read back as ""). */
    private static void save(String name, Object value) {
        // String.valueOf writes the numeric fields as decimal text. For example, setGender(2)
        // stores "2" under "account_gender", and toInt reads that back as 2.
        SharedPreferenceHelper.putString("account_" + name, value == null ? null : String.valueOf(value));
    }

    private static int toInt(String saved) {
        // Empty text, from a missing key or a removed one, gives 0. Any other text is parsed with
        // Integer.parseInt and so must be a decimal int, as save writes it.
        return saved.isEmpty() ? 0 : Integer.parseInt(saved);
    }
}
