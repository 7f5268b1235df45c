/*
 * Keeps app settings in two Android SharedPreferences stores behind one process-wide instance.
 * Integers go to a private file named by SHARED_PREF_TABLERO and are written with a synchronous
 * commit. Booleans and strings go to the default preferences and are written with an asynchronous
 * apply. Callers get the instance from getInstance and must call init with a non-null Context
 * before any getter or setter. Each public accessor then maps to one fixed key through the private
 * read and write helpers at the end.
 */
package com.brivovik.dat.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesManager {
    /**
     * Created lazily by getInstance and shared by every caller; the Context it holds is set only
     * through init.
     */
    private static SharedPreferencesManager instance = null;

    private static String SHARED_PREF_TABLERO = "TableroPrefs";
    private static String NUM_TABLERO = "numTablero";
    private static String NUM_TABLERO_SEEN = "numTableroVisto";
    private static String TIME_TABLERO = "lastVisit";

    private static final String ERROR_INIT_CONFIG_WITH_NULL =
            "La configuracion no se puede inicializar con null";

    /**
     * Null until init runs, and every read and write helper dereferences it, so calling any
     * accessor first throws NullPointerException.
     */
    private Context ctx;

    public static SharedPreferencesManager getInstance() {
        if (instance == null) {
            synchronized (SharedPreferencesManager.class) {
                instance = new SharedPreferencesManager();
            }
        }
        return instance;
    }

    /**
     * Rejects null so the helpers never run without a Context; a later call replaces the stored
     * Context.
     */
    public synchronized void init(Context ctx) {
        if (ctx == null) {
            throw new IllegalArgumentException(ERROR_INIT_CONFIG_WITH_NULL);
        }
        this.ctx = ctx;
    }

    //region TABLERO-CASITAS FUNCTIONS
    private SharedPreferences.Editor setupEditor() {
        // Opens the integer store afresh on every call; readInt opens the same file, so values
        // written here are the ones getNumber, getTime and getConcursoNumber read back.
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(
                SHARED_PREF_TABLERO,
                Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = sharedPreferences.edit();
        return editor;
    }

    public int getNumber(){
        return readInt(NUM_TABLERO);
    }

    public int getNumberSeen(){
        return readInt(NUM_TABLERO_SEEN);
    }

    public void saveNumber(int number){
        // Clears the old value with its own commit before write commits the new one, so the key is
        // briefly absent between the two disk writes.
        remove(NUM_TABLERO);
        write(NUM_TABLERO, number);
    }

    public void saveNumberSeen(int number){
        remove(NUM_TABLERO_SEEN);
        write(NUM_TABLERO_SEEN, number);
    }

    public int getTime(){
        return readInt(TIME_TABLERO);
    }

    public void saveTime(long now){
        remove(TIME_TABLERO);
        // The long is narrowed to int before storing, so getTime returns the low 32 bits of the
        // value passed in; a seconds value such as TimestampFormat.getNow returns fits in an int,
        // while a millisecond count does not.
        write(TIME_TABLERO, (int) now);
    }
    //endregion

    //region GCM FUNCTIONS

    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_REGISTRATION_ID_SENDED = "registration_id_sended";
    private static final String KEY_CONCURSO_NUMBER = "concurso_number";

    public void setConcursoNumber(int n_concurso){
       // Unlike the other values in this region, this integer goes to the TableroPrefs file
       // through write, not to the default preferences.
       write(KEY_CONCURSO_NUMBER, n_concurso);
    }

    public int getConcursoNumber(){
        return readInt(KEY_CONCURSO_NUMBER);
    }

    public void setRegistrationID(String registrationID){
        writeString(KEY_REGISTRATION_ID, registrationID);
    }

    public String getRegistrationID(){
        // The null default lets a caller tell an unset ID from a stored one.
        return readString(KEY_REGISTRATION_ID, null);
    }

    public void setRegistrationIDSended(boolean registrationIDSended){
        writeBoolean(KEY_REGISTRATION_ID_SENDED, registrationIDSended);
    }

    public boolean isRegistrationIDSended(){
        // Reads false until setRegistrationIDSended(true) has been applied.
        return readBoolean(KEY_REGISTRATION_ID_SENDED, false);
    }
    //endregion

    //region DEFAULT PREFERENCES
    private static final String NOT_FIRST_TIME = "firstTime";
    private static final String KEY_VERSEGUROLOGIN = "VerSeguroLogin";
    private static final String KEY_VERSEGUROEMAIL = "VerSeguroEmail";
    private static final String KEY_VERSEGURODNI = "VerSeguroDni";

    public void setFirstTimeDone(){
        // Stores false under NOT_FIRST_TIME; isFirstTime reads that key with a true default, so it
        // reports true until this method has run once.
        writeBoolean(NOT_FIRST_TIME,false);
    }

    public boolean isFirstTime(){
        return readBoolean(NOT_FIRST_TIME,true);
    }


    public void setVerSeguroLogin(boolean login){
        writeBoolean(KEY_VERSEGUROLOGIN,login);
    }

    public boolean isVerSeguroLogin(){
        return readBoolean(KEY_VERSEGUROLOGIN,false);
    }

    public void setVerSeguroEmail(String email){
        writeString(KEY_VERSEGUROEMAIL,email);
    }

    public String getVerSeguroEmail(){
        return readString(KEY_VERSEGUROEMAIL,null);
    }

    public void setVerSeguroDni(String dni){
        writeString(KEY_VERSEGURODNI,dni);
    }

    public String getVerSeguroDni(){
        return readString(KEY_VERSEGURODNI,null);
    }
    //endregion


    //region METHODS
    private void remove(String key){
        // Each helper creates its own editor, so separate calls are never batched into one commit.
        SharedPreferences.Editor editor = setupEditor();
        editor.remove(key);
        editor.commit();
    }

    private void write(String key, int value){
        SharedPreferences.Editor editor= setupEditor();
        editor.putInt(key,value);
        // commit writes synchronously and blocks the caller until the file is saved, unlike the
        // apply used by the boolean and string writers.
        editor.commit();
    }

    private int readInt(String key) {

        SharedPreferences sharedPreferences = ctx.getSharedPreferences(
                SHARED_PREF_TABLERO,
                Context.MODE_PRIVATE
        );

        // A missing key reads as 0, which callers cannot tell apart from a stored 0.
        return sharedPreferences.getInt(key,0);
    }

    private void writeBoolean(String key, boolean value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        // apply updates the in-memory map at once and saves to disk in the background, so a later
        // read in this process already sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }

    private boolean readBoolean(String key, boolean value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        return prefs.getBoolean(key, value);
    }

    private void writeString(String key, String value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        prefs.edit().putString(key, value).apply();
    }

    private String readString(String key, String value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        return prefs.getString(key, value);
    }
    //endregion
}
