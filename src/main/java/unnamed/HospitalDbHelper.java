/*
 * Keeps hospital records in a local SQLite database and reads them back as HospitalDetailsPojo
 * lists. insertHospital writes one row per object, and getAllHospitals and getHospitalsByCity
 * rebuild objects from rows by column position. getCities builds a city list whose first entry,
 * "All Cities", getHospitalsByCity treats as the signal to skip filtering. The table layout is
 * fixed by the CREATE statement, and both readers depend on its column order.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torvirel.meconnect.pojo.emergencyhospital.HospitalDetailsPojo;

import java.util.ArrayList;

public class HospitalDbHelper extends SQLiteOpenHelper {

    /**
     * Column order here defines the positions 0 to 16 that both row readers pass to
     * cursor.getString; inserting or reordering a column shifts every later index, so the readers
     * must change with it. hId is the primary key.
     */
    public String createHospitalTable = "CREATE TABLE hospital(hId TEXT PRIMARY KEY,ivbyUname TEXT,ivCity TEXT,ivCountry TEXT,ivDistrict TEXT,ivHospitalName TEXT,ivPobox TEXT,ivState TEXT,hHospitalName TEXT,hHospitalAddress TEXT,hHospRegion TEXT,hHospitalState TEXT,hHospitalCountry TEXT,hHospitalCity TEXT,hPobox TEXT,hLogitude TEXT,hLatitude TEXT)";
    public String createCitiesTable = "CREATE TABLE cities(city TEXT)";


    public HospitalDbHelper(Context context) {
        // Database name and schema version 1; raising the version triggers onUpgrade, which drops
        // and recreates the tables.
        super(context, "hospitalManager", null, 1);
    }


    /**
     * Maps each getter to the column of the same name; a null value is stored as SQL NULL.
     */
    public void insertHospital(HospitalDetailsPojo hospitalDetails) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("hId", hospitalDetails.gethId());
        values.put("ivbyUname", hospitalDetails.getIvbyUname());
        values.put("ivCity", hospitalDetails.getIvCity());
        values.put("ivCountry", hospitalDetails.getIvCountry());
        values.put("ivDistrict", hospitalDetails.getIvDistrict());
        values.put("ivHospitalName", hospitalDetails.getIvHospitalName());
        values.put("ivPobox", hospitalDetails.getIvPobox());
        values.put("ivState", hospitalDetails.getIvState());
        values.put("hHospitalName", hospitalDetails.gethHospitalName());
        values.put("hHospitalAddress", hospitalDetails.gethHospitalAddress());
        values.put("hHospRegion", hospitalDetails.gethHospRegion());
        values.put("hHospitalState", hospitalDetails.gethHospitalState());
        values.put("hHospitalCountry", hospitalDetails.gethHospitalCountry());
        values.put("hHospitalCity", hospitalDetails.gethHospitalCity());
        values.put("hPobox", hospitalDetails.gethPobox());
        values.put("hLogitude", hospitalDetails.gethLogitude());
        values.put("hLatitude", hospitalDetails.gethLatitude());

        // On a constraint failure, such as a repeated hId, SQLiteDatabase.insert returns -1 rather
        // than throwing, and the existing row stays unchanged.
        db.insert("hospital", null, values);
        db.close();

    }


    public ArrayList<HospitalDetailsPojo> getAllHospitals() {

        ArrayList<HospitalDetailsPojo> mHospitalList = new ArrayList<HospitalDetailsPojo>();
        // SELECT * yields the columns in CREATE TABLE order, and the numeric indexes below rely on
        // that order.
        String selectQuery = "SELECT  * FROM " + "hospital";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        HospitalDetailsPojo hModel;
        // moveToFirst is false for an empty table, so the loop is skipped and an empty list is
        // returned.
        if (cursor.moveToFirst()) {
            do {
                hModel = new HospitalDetailsPojo();
                hModel.sethId(cursor.getString(0));
                hModel.setIvbyUname(cursor.getString(1));
                hModel.setIvCity(cursor.getString(2));
                hModel.setIvCountry(cursor.getString(3));
                hModel.setIvDistrict(cursor.getString(4));
                hModel.setIvHospitalName(cursor.getString(5));
                hModel.setIvPobox(cursor.getString(6));
                hModel.setIvState(cursor.getString(7));
                hModel.sethHospitalName(cursor.getString(8));
                hModel.sethHospitalAddress(cursor.getString(9));
                hModel.sethHospRegion(cursor.getString(10));
                hModel.sethHospitalState(cursor.getString(11));
                hModel.sethHospitalCountry(cursor.getString(12));
                hModel.sethHospitalCity(cursor.getString(13));
                hModel.sethPobox(cursor.getString(14));
                hModel.sethLogitude(cursor.getString(15));
                hModel.sethLatitude(cursor.getString(16));

                // Adding hospital details to list
                mHospitalList.add(hModel);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return mHospitalList;
    }


    public String[] getCities() {
        //Getting all cities
        SQLiteDatabase db = this.getReadableDatabase();// get the data base in read mode
        Cursor cursor = db.rawQuery("select DISTINCT hHospitalCity from hospital", null);
        // One extra slot holds the "All Cities" entry at index 0, so the cities fill from index 1;
        // two distinct cities give an array of length 3.
        String[] listCities = new String[cursor.getCount() + 1];
        int i = 1;
        listCities[0] = "All Cities";
        while (cursor.moveToNext()) {
            //Collect data
            listCities[i] = cursor.getString(cursor.getColumnIndex("hHospitalCity"));
            i = i + 1;
        }
        cursor.close();
        return listCities;
    }

    public ArrayList<HospitalDetailsPojo> getHospitalsByCity(String city) {
        ArrayList<HospitalDetailsPojo> mHospitalList = new ArrayList<>();

        // city must be non-null, since equals is called on it; the "All Cities" entry from
        // getCities reuses getAllHospitals instead of querying.
        if (city.equals("All Cities")) {
            mHospitalList = getAllHospitals();
        } else {
            //Getting hospitals by city name
            String selectQuery = "SELECT  * FROM " + "hospital" + " WHERE " + "hHospitalCity" + "=?";
            System.out.println("Query : " + selectQuery);

            SQLiteDatabase db = this.getWritableDatabase();
            // The city is bound to the ? placeholder rather than pasted into the SQL, and the
            // match is an exact, case-sensitive comparison under SQLite's default collation.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{city});
            HospitalDetailsPojo hModel;

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    hModel = new HospitalDetailsPojo();
                    hModel.sethId(cursor.getString(0));
                    hModel.setIvbyUname(cursor.getString(1));
                    hModel.setIvCity(cursor.getString(2));
                    hModel.setIvCountry(cursor.getString(3));
                    hModel.setIvDistrict(cursor.getString(4));
                    hModel.setIvHospitalName(cursor.getString(5));
                    hModel.setIvPobox(cursor.getString(6));
                    hModel.setIvState(cursor.getString(7));
                    hModel.sethHospitalName(cursor.getString(8));
                    hModel.sethHospitalAddress(cursor.getString(9));
                    hModel.sethHospRegion(cursor.getString(10));
                    hModel.sethHospitalState(cursor.getString(11));
                    hModel.sethHospitalCountry(cursor.getString(12));
                    hModel.sethHospitalCity(cursor.getString(13));
                    hModel.sethPobox(cursor.getString(14));
                    hModel.sethLogitude(cursor.getString(15));
                    hModel.sethLatitude(cursor.getString(16));
                    // Adding hospital details to list
                    mHospitalList.add(hModel);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }


        return mHospitalList;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createHospitalTable);
        db.execSQL(createCitiesTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards all stored rows: both tables are dropped, and onCreate builds them
        // again empty.
        db.execSQL("DROP TABLE IF EXISTS " + "hospital");
        db.execSQL("DROP TABLE IF EXISTS " + "cities");

        onCreate(db);
    }
}
