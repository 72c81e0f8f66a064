package com.oblevio.catalog;

import android.os.AsyncTask;

import com.oblevio.helper.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.io.IOUtils;

/**
 * Runs one file read or write off the UI thread, then reports the outcome by reflection to a
 * public method named callBackMethod on a HybridApplication.
 */
public class ReadWriteToFileTask extends AsyncTask<String, Integer, Boolean> {
	Object callingObj;
	private String callBackMethod;
	boolean result;
	private WebViewActivity wva;
	private String jsFunction;
	static final int taskType_write = 0;
	static final int taskType_read = 1;
	int taskType = -1;
	private String fileContents;
	private String fileName;

	public ReadWriteToFileTask(Object callingObj, String callBackMethod, int taskType, WebViewActivity wva, String jsFunction){
		this.callingObj = callingObj;
		this.callBackMethod = callBackMethod;
		this.taskType = taskType;
		this.wva = wva;
		this.jsFunction = jsFunction;
	}
	
	protected Boolean doInBackground(String... params) {
		// Both task types need at least three params (path, name, contents), or this throws
		// ArrayIndexOutOfBoundsException. Reads ignore the contents entry.
		String filePath= params[0];
		String fileName = params[1];
		String fileContents = params[2];
		if(taskType == taskType_write)
			writeToFile(filePath, fileName, fileContents);
		else if(taskType == taskType_read)
			this.fileContents = readFromFile(filePath, fileName);
		// Returns the field, not a local. For a taskType other than 0 or 1 nothing runs and result
		// stays false.
		return result;
	}
	


	/**
	 * This function is used for reading the data from local store
	 * @param filePath directory containing the file
	 * @param fileName name of the file to read
	 * @return the file contents, or null if the file is missing or could not be read
	 */
	private String readFromFile(String filePath,String fileName) {
		this.fileName = fileName;
		String data = null;
		FileInputStream fis = null;
		try {
			File localFile = new File(filePath,fileName);
			if(localFile.exists()){
				fis = new FileInputStream(localFile);
				byte[] information = IOUtils.toByteArray(fis);
			    // Decodes as UTF-8, the same charset writeToFile encodes with, so text
			    // written by this task reads back unchanged.
			    data = new String(information, "UTF-8");
			    Log.d("ReadWriteToFileTask - readFromFile",fileName+ " : The data from local store is:"+data);
			}
			else{
				Log.d("ReadWriteToFileTask - readFromFile",fileName+" : The data from local store in else - block is:"+data);
				// A missing file returns null without touching result, so result stays false on a
				// fresh task.
				return null;
			}

			
		}
		catch (Exception e) {
			result = false;
			Log.e("ReadWriteToFileTask - readFromFile","Failed to read file "+fileName+"::"+e.toString());
			return null;
		}	
		finally{
			if(fis !=null){
				try {
					fis.close();
				} catch (IOException e) {
					Log.e("ReadWriteToFileTask - readFromFile","Exception when reading  "+fileName+"::"+e.toString());
					result = false;
					// Returning inside finally replaces the value, so a failed close reports null
					// and false even after a successful read.
					return null;
				}
			}
		}
		result = true;
		return data;
	}

	/**
	 * This function is used for writing a particular data to a local store
	 * @param filePath directory of the file, created if missing
	 * @param fileName name of the file to write
	 * @param fileContents data to write
	 */

	private void writeToFile(String filePath, String fileName, String fileContents){
		FileOutputStream fos = null;
		OutputStreamWriter osw = null;
		try {
			this.fileName = fileName;
			//Create the directory if it does not exist
			File localDir = new File(filePath);
			if(!localDir.exists()){
				// mkdirs creates every missing level. A failure is only logged, and the write
				// goes on and then fails when the stream opens.
				boolean isDirCreated = localDir.mkdirs();
				if(isDirCreated)
					 Log.d("ReadWriteToFileTask - writeToFile","Directory is created");
				else
					Log.d("ReadWriteToFileTask - writeToFile","Failed to create directory!");
			}
		
			File localFile = new File(filePath,fileName);
			if(localFile.exists()){
				boolean isFileDeleted = localFile.delete();
				Log.d("ReadWriteToFileTask - writeToFile",fileName+"already exists. Is deleted - "+isFileDeleted);
			}
				
			fos = new FileOutputStream(localFile);
			osw = new OutputStreamWriter(fos, "UTF-8");
			// Null contents still leave an empty file, and the write counts as success.
			if(fileContents != null)
				osw.write(fileContents);
			// Buffered text is flushed here, so a failed write is caught below and reported.
			osw.flush();
			result = true;
		} catch (FileNotFoundException e) {
			result = false;
			Log.e("ReadWriteToFileTask - writeToFile",fileName+"Exception - "+e.toString());  
		} catch (IOException e) {
			result = false;
			Log.e("ReadWriteToFileTask - writeToFile",fileName+"Exception - "+e.toString());     
		}
		catch (Exception e) {
			result = false;
			Log.e("ReadWriteToFileTask - writeToFile",fileName+"Exception - "+e.toString());    
		}	
		finally{
			try{
				if(osw != null)
					osw.close();
			}
			catch(Exception e){}
			try{
				if(fos != null)
					fos.close();
			}
			catch(Exception e){				
			}
			
		}
	}

	/**
	 * Uses this.result rather than the parameter. Nothing is called unless callingObj is a
	 * HybridApplication. getMethod needs a public method with exactly these parameter types, and
	 * every failure is only printed.
	 */
	protected  void onPostExecute(Boolean result) {
		
		if(callingObj instanceof HybridApplication){
			try {
				
			    Class[] paramType = null;
			    if(taskType == taskType_write){
				    paramType = new Class[] {Boolean.class, WebViewActivity.class, String.class};
				    Method method = callingObj.getClass().getMethod(callBackMethod, paramType);
				    method.invoke(callingObj, this.result, this.wva, this.jsFunction);
			    }
			    else if(taskType == taskType_read){
			    	// The read callback also receives the contents (null on failure) and the file
			    	// name.
			    	paramType = new Class[] {Boolean.class, String.class, WebViewActivity.class, String.class, String.class};
				    Method method = callingObj.getClass().getMethod(callBackMethod, paramType);
				    method.invoke(callingObj, this.result, this.fileContents, this.wva, this.jsFunction, this.fileName);
			    }
					
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
