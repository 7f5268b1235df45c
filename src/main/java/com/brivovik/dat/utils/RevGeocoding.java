/*
 * Reverse-geocodes a latitude and longitude by calling the Google Maps geocoding web service and
 * keeping the address parts it recognises. A Builder collects the coordinates and an optional
 * listener, and building starts a background AsyncTask at once. That task downloads the JSON, then
 * onPostExecute on the main thread parses the first result into a Result, marks it finished and
 * passes it to the listener, or calls onError. Result keeps seven address fields by type name and
 * formats them for display.
 */
package com.brivovik.dat.utils;

import android.location.Location;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RevGeocoding {
	
	private static String ERROR_NUM_PARAMS = "Falta la latitud o la longitud en el Builder";
	private static String STREET_NUMBER = "street_number";
	private static String ROUTE = "route";
	private static String LOCALITY ="locality";
	private static String ADMIN_LEVEL_1 = "administrative_area_level_1";
	private static String ADMIN_LEVEL_2 = "administrative_area_level_2";
	private static String COUNTRY = "country";
	private static String POSTAL_CODE = "postal_code";
	/**
	 * Only components whose type is one of these seven names are copied. addResult maps each name
	 * to its own field, so a new type here needs a matching branch there.
	 */
	private static String [] CODES = {STREET_NUMBER, ROUTE,LOCALITY,ADMIN_LEVEL_1,ADMIN_LEVEL_2,COUNTRY,POSTAL_CODE};
	
	
	private static String LATLON = "&latlng=";
	
	private Result result_json;
	/**
	 * This is an instance field, so each RevGeocoding appends its own coordinates to a fresh base
	 * URL; for example, lat 40.4 and lon -3.7 add &latlng=40.4,-3.7.
	 */
	private String url ="https://maps.googleapis.com/maps/api/geocode/json?sensor=true";
	private RevGeocodingListener listener;
	
	public RevGeocoding(Builder builder){
		url = url +LATLON+ builder.lat_builder +","+ builder.lon_builder;
		GetResult connection = new GetResult(url);
		// AsyncTask.execute has to be called on the main thread, so onPostExecute cannot run
		// before this constructor returns. Storing the listener after execute is therefore still
		// in time.
		connection.execute();
		if(builder.listener_builder != null){
			listener = builder.listener_builder; 
		}
		
	}
	
	/**
	 * Runs connect off the main thread and parses the result back on it, writing result_json and
	 * reading listener from the enclosing instance.
	 */
	private class GetResult extends AsyncTask<Void, Void, String>{
		private String url;
		public GetResult(String url) {
			this.url = url;
		}
		@Override
		protected String doInBackground(Void... arg0) {
			return connect(url);
		}
				
		private String connect(String url_llamada){
			 
			 String JSON= "";
			 
			    // Only IOException is caught here; on such a failure, anything read so far is
			    // discarded and the initial value is returned.
			    try {
			       URL url = new URL(url_llamada);
			       HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			       conn.setRequestMethod("GET");
			       conn.connect();
			       InputStream is=conn.getInputStream();
			       BufferedReader streamReader = new BufferedReader(new InputStreamReader(is, "UTF-8")); 
		           
			       StringBuffer sb = new StringBuffer("");
			       String line="";
			       // Each line is re-terminated with the platform separator, which JSON parsing
			       // treats as whitespace.
			       String NL = System.getProperty("line.separator");
			       while ((line = streamReader.readLine()) != null) {
			           sb.append(line+NL);
			       }
			       streamReader.close();
			       JSON=sb.toString();
			    } catch (IOException e) {
			       e.printStackTrace();
			    }
			 
			 return JSON;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if(result!= null){
				result_json  = new Result();
				JSONObject result_obj;
				try {
					result_obj = new JSONObject(result);
					// Only the first, most specific result is read. If "results" is empty, the
					// resulting JSONException is reported through onError.
					JSONObject result_obj_0 = result_obj.getJSONArray("results").getJSONObject(0);
					JSONArray address_components= result_obj_0.getJSONArray("address_components");
					for(int i=0; i < address_components.length();i++){
						JSONObject elemento = address_components.getJSONObject(i);
						String value = elemento.getString("long_name");
						// A component can carry several types, such as locality together with
						// political, and each recognised type stores the same long_name. A later
						// component with the same type overwrites an earlier one.
						JSONArray tipos = elemento.getJSONArray("types");
						for(int j=0; j < tipos.length(); j++){
							String tipo = tipos.getString(j);
							if(Arrays.asList(CODES).contains(tipo)){
								result_json.addResult(tipo, value);
							}
						}
					}
					// The flag is set before the callback, so a listener reading isFinished sees
					// true.
					result_json.setFinished(true);
					if(listener != null){
						// On failure the listener gets onError from the catch block
						// below instead.
						listener.onFinished(result_json);
					}
					
				} catch (JSONException e) {
					// An unparseable body and missing results or address_components keys all end
					// up here.
					e.printStackTrace();
					if(listener != null){
						listener.onError();
					}
				}
			
			}
		}
		
	}
	/**
	 * These fields are filled only through addResult, and any type absent from the response stays
	 * null.
	 */
	public static class Result{
		
		public String street_number;
		public String route;
		public String locality;
		public String administrative_area_level_1;
		public String administrative_area_level_2;
		public String country;
		public String postal_code;
		private boolean isFinished;

		public Result (){
			this.isFinished = false;
		}
		public void setFinished(boolean valor){
			this.isFinished  = valor;
		}
		
		public String getStreet_number() {
			return street_number;
		}

		public String getRoute() {
			return route;
		}

		public String getLocality() {
			return locality;
		}

		public String getAdministrative_area_level_1() {
			return administrative_area_level_1;
		}

		public String getAdministrative_area_level_2() {
			return administrative_area_level_2;
		}

		public String getCountry() {
			return country;
		}

		public String getPostal_code() {
			return postal_code;
		}

		public boolean isFinished() {
			return isFinished;
		}
		/**
		 * Joins route, street number and locality with spaces, skipping null or empty parts. For
		 * example, Calle Mayor, 5 and Madrid give "Calle Mayor 5 Madrid". Without a route, the
		 * result starts with a space.
		 */
		public String getFullAddress() {
			String result = "";
			if(route != null && !route.isEmpty()){
				result = getRoute();
			}
			if(street_number != null && !street_number.isEmpty()){
				result = result +" "+ getStreet_number();
			}
			if(locality != null && !locality.isEmpty()){
				result = result +" "+getLocality();
			}
			return result;
		}
		/**
		 * Gives the route, then ", " and the number, for example "Calle Mayor, 5"; a number
		 * without a route gives ", 5".
		 */
		public String getMarkerTitle(){
			String result = "";
			if(route != null && !route.isEmpty()){
				result =  getRoute();
			}
			if(street_number != null && !street_number.isEmpty()){
				result =  result+", "+getStreet_number();
			}
			return result;
		}
		
		/**
		 * Gives the postal code, then the locality, for example "28013 Madrid"; with no postal
		 * code, the locality has a leading space.
		 */
		public String getMarkerContent(){
			String result = "";
			if(postal_code != null && !postal_code.isEmpty()){
				result = getPostal_code();
			}
			if(locality != null && !locality.isEmpty()){
				result =  result+" "+getLocality();
			}	
			return result;
		}
		
		/**
		 * Lists all seven fields one per line, and string concatenation prints any absent field as
		 * null.
		 */
		public String toStringAllResults(){
			String result = "";
			result += "ROUTE : "+getRoute()+System.getProperty("line.separator");
			result += "STREET_NUM : "+getStreet_number() +System.getProperty("line.separator");
			result += "LOCALITY : "+getLocality() +System.getProperty("line.separator");
			result +="ADMIN_L1 : "+getAdministrative_area_level_1() +System.getProperty("line.separator");
			result +="ADMIN_L2 : "+getAdministrative_area_level_2() +System.getProperty("line.separator");
			result += "COUNTRY : "+getCountry() +System.getProperty("line.separator");
			result += "POSTAL_CODE : "+getPostal_code()+System.getProperty("line.separator");
			return result;
		}
		
		/**
		 * Codes that match no branch are ignored; the CODES filter in onPostExecute already passes
		 * only the seven known names.
		 */
		public void addResult(String code, String value){
			if(code.equals(STREET_NUMBER)){
				this.street_number = value;
			}else if (code.equals(ROUTE)){
				this.route = value;
			}else if (code.equals(LOCALITY)){
				this.locality = value;
			}else if (code.equals(ADMIN_LEVEL_1)){
				this.administrative_area_level_1= value;
			}else if (code.equals(ADMIN_LEVEL_2)){
				this.administrative_area_level_2= value;
			}else if (code.equals(COUNTRY)){
				this.country= value;
			}else if (code.equals(POSTAL_CODE)){
				this.postal_code= value;
			}
		}
	}
	
	/**
	 * Coordinates are kept as strings so the string and double setters feed the URL the same way.
	 * If lat/lon, location and latlng are mixed, the last call wins.
	 */
	public static class Builder{
		
		private RevGeocodingListener listener_builder;
		private String lat_builder;
		private String lon_builder;
		
		public Builder listener(RevGeocodingListener listener){
			this.listener_builder = listener;
			return this;
		}
		public Builder lat(String lat){
			this.lat_builder = lat;
			return this;
		}
		public Builder lat(double lat){
			this.lat_builder = String.valueOf(lat);
			return this;
		}
		public Builder lon(String lon){
			this.lon_builder = lon;
			return this;
		}
		public Builder lon(double lon){
			this.lon_builder = String.valueOf(lon);
			return this;
		}
		/**
		 * loc is dereferenced at once, so it must be non-null.
		 */
		public Builder location(Location loc){
			this.lat_builder = String.valueOf(loc.getLatitude());
			this.lon_builder = String.valueOf(loc.getLongitude());
			return this;
		}
		public Builder latlng(LatLng latlng){
			this.lat_builder = String.valueOf(latlng.latitude);
			this.lon_builder = String.valueOf(latlng.longitude);
			return this;
		}
		/**
		 * Requires both coordinates to be non-null, while the listener stays optional. The
		 * returned object has already started its request, so there is no separate start call.
		 */
		public RevGeocoding Build(){
			if(this.lat_builder != null && this.lon_builder != null){
				return new RevGeocoding(this);
			}else{
				throw new IllegalArgumentException(ERROR_NUM_PARAMS);
			}
		}
	}
	
	
	/**
	 * When a listener is set and the body is non-null, onPostExecute calls onFinished after a full
	 * parse, or onError if parsing threw a JSONException.
	 */
	public interface RevGeocodingListener{
		public void onFinished(Result result);
		public void onError();
	}
}
