package com.syraren.mcy.business.geo.db;

import android.content.Context;

import com.syraren.mcy.business.geo.greendao.GeoDaoMaster;
import com.syraren.mcy.business.geo.greendao.GeoDaoSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Singleton owning the one GeoDaoSession over the "mcy_geo" database. The database is seeded from
 * the bundled "geo.db" asset.
 */
public final class GeoDatabaseManager {
    
	private Context context;
	
	public GeoDaoSession daoSession;
	
	private static GeoDatabaseManager instance;
	
	/**
	 * Synchronized so that concurrent first calls build a single instance. Later calls ignore
	 * their context and return the first instance.
	 */
	public static synchronized GeoDatabaseManager getInstance(Context context){
		if(instance==null){
			instance = new GeoDatabaseManager(context);
		}
		return instance;
	}
	
    private GeoDatabaseManager(Context context) {
    	this.context = context;
    	// QueryBuilder debug logging flags
    	QueryBuilder.LOG_SQL = true;
    	QueryBuilder.LOG_VALUES = true;
    	//Determine whether the database file is exist.
    	String dbPath = context.getDatabasePath("mcy_geo").getPath();
    	File dbFile = new File(dbPath);
    	// The asset is copied only when the file is missing, so an existing database is never
    	// overwritten. The copy has to finish before the open helper below opens the file; a
    	// failed copy leaves no file behind, so the next call copies again.
    	if(!dbFile.exists()){
    		dbFile.getParentFile().mkdirs();
    		if (this.copyAsset("geo.db", 
        			context.getDatabasePath("mcy_geo").getPath()) < 0) {
    			dbFile.delete();
    			throw new IllegalStateException("geo.db could not be copied to " + dbPath);
    		}
    	}
		Database db = new GeoDaoMaster.DevOpenHelper(context, "mcy_geo").getWritableDb();
		GeoDaoMaster daoMaster = new GeoDaoMaster(db);
		daoSession = daoMaster.newSession();
    }
    
    /** 
    * Copy asset to mobile phone memory
    * @param filename the asset name
    * @return 0 is copy success  <1 copy fail
    */ 
    private int copyAsset(String filename, String outFileName) { 
        try { 
        	InputStream inputStream = context.getAssets().open(filename);
            OutputStream outputStream = new FileOutputStream(outFileName); 
            byte[] buffer = new byte[1024]; 
            int length = inputStream.read(buffer);
            // read on a non-empty buffer returns at least one byte, or -1 at end of stream, so
            // length > 0 stops exactly at the end.
            while (length > 0) { 
                 outputStream.write(buffer, 0, length); 
                 length = inputStream.read(buffer); 
            } 
            inputStream.close(); 
            outputStream.close(); 
        } catch (Exception e) { 
             // Any exception, such as a missing asset, returns -1.
             return -1; 
        } 
        return 0; 
   } 

}
