/*
 * Appends a line of text to a debug file at the root of external storage. A call that finds no
 * file only creates an empty one and writes nothing. Later calls append each text followed by a
 * newline.
 */
package com.brivovik.dat.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class Debug {

	public static void writeToSD(String text){
		File root = Environment.getExternalStorageDirectory();
		File dir = new File (root, "debugFile.txt");
		if(dir.exists()){
			try 
			{
			    FileOutputStream stream = new FileOutputStream(dir, true);
			    OutputStreamWriter mWriter = new OutputStreamWriter(stream);
			    mWriter.append(text+"\n");
			    mWriter.close();
			    stream.close();
			}
			catch (Exception ex) 
			{
				ex.printStackTrace();
			}
		}else{
			try {
				dir.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
}
