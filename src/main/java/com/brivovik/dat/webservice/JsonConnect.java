/*
 * Wraps a remote JSON web service that is reached with GET requests to one endpoint. Each public
 * static method builds a query string. Its first parameter, a, selects the operation; then come
 * the shared parameters from Parametros and the method's own short-named parameters. The full URL
 * goes to connect, which picks the HTTPS or HTTP reader by scheme and returns the raw body. That
 * body is parsed as a JSON object whose field a is a result code: a value above zero is treated as
 * failure, and the method returns an empty response, null or false. Otherwise the data fields are
 * turned into domain objects, sometimes given a distance from the device location. The constructor
 * must run before any HTTPS call, because the static Context it stores is what opens the bundled
 * keystore asset.
 */
package com.brivovik.dat.webservice;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.brivovik.dat.objects.Agencia;
import com.brivovik.dat.objects.Camara;
import com.brivovik.dat.objects.Categoria;
import com.brivovik.dat.objects.Centro;
import com.brivovik.dat.objects.Colaborador;
import com.brivovik.dat.objects.Concurso;
import com.brivovik.dat.objects.Especie;
import com.brivovik.dat.objects.Familia;
import com.brivovik.dat.objects.Notificacion;
import com.brivovik.dat.objects.NotificacionCentro;
import com.brivovik.dat.objects.Oferta;
import com.brivovik.dat.objects.Pais;
import com.brivovik.dat.objects.PecioPunto;
import com.brivovik.dat.objects.Sorteo;
import com.brivovik.dat.objects.Tienda;
import com.brivovik.dat.objects.Viaje;
import com.brivovik.dat.utils.Constants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static state and static methods. Every call does blocking network I/O on the calling
 * thread and returns only after the whole body has been read.
 */
public class JsonConnect {

	/**
	 * The base endpoint ends in '?', so each method appends its query, starting with a=..., with
	 * no extra separator.
	 */
	private final static String URL = config.ApiConfig.scheme + "://" + config.ApiConfig.authority + "/ws/ws.php?";
	/**
	 * Shared by all calls, so the Context from the most recent constructor call is the one used.
	 * If no constructor has run, connectHTTPS hits a NullPointerException here; its catch-all
	 * handler turns that into an empty body.
	 */
	private static Context context;
	
	public JsonConnect(Context context){
		// Writing the argument into a static field means the new instance itself is never needed;
		// constructing one only registers the Context.
		JsonConnect.context = context;
	}

	/**
	 * Percent-encodes a query value as UTF-8 form data: spaces become '+', and '&' or '=' are
	 * escaped so they cannot split the query. String.valueOf turns a null argument into the text
	 * null, so a null search string is sent as that word instead of throwing.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return String.valueOf(value);
		}
	}

	/**
	 * Returns the whole response body, or an empty string when the URL is malformed or the
	 * transfer fails. Callers pass that empty string to new JSONObject, which throws
	 * JSONException, so every transport failure ends up on the callers' parse-failure path.
	 */
	private static String connect(String url_llamada) {

		Log.d("DEBUG", "Llamada: " + url_llamada);
		String JSON = "";
		try {
			URL url = new URL(url_llamada);			
			// Lower-casing the scheme sends HTTPS in any letter case down the keystore-backed
			// path; every other scheme uses the plain reader.
			if (url.getProtocol().toLowerCase().equals("https")){
				JSON = connectHTTPS(url);
			} else {
				JSON = connectHTTP(url);
			}

		} catch (MalformedURLException ex) {
			ex.printStackTrace();
		}
		return JSON;

	}

	/**
	 * Sends a plain GET and reads the body line by line as UTF-8, joining the lines with the
	 * platform line separator. The returned text therefore ends with a separator and may use
	 * different line endings than the server sent; JSON parsing ignores that whitespace. An
	 * IOException returns an empty string, and that includes the one getInputStream throws for an
	 * HTTP error status.
	 */
	private static String connectHTTP(URL url_uri){
		String JSON = "";
		try {
			HttpURLConnection conn = (HttpURLConnection) url_uri
					.openConnection();
			conn.setRequestMethod("GET");
			conn.connect();
			InputStream is = conn.getInputStream();
			BufferedReader streamReader = new BufferedReader(
					new InputStreamReader(is, "UTF-8"));
			StringBuffer sb = new StringBuffer("");
			String NL = System.getProperty("line.separator");
			String line;
			while ((line = streamReader.readLine()) != null) {
				sb.append(line + NL);
			}
			// Closing the reader also closes the underlying connection stream.
			streamReader.close();
			JSON = sb.toString();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return JSON;
	}

	/**
	 * Builds a TLS context whose trust decisions come only from the certificates in the bundled
	 * BKS keystore asset. The server's chain must lead to one of those certificates; the system
	 * trust store is not used for this connection. A new keystore, trust manager factory and
	 * SSLContext are built on every call. Any exception prints its trace and yields an empty
	 * string: a missing asset, a wrong keystore password or a failed handshake.
	 */
	private static String connectHTTPS(URL url_uri){
		String JSON = "";

		try {
			AssetManager am = JsonConnect.context.getAssets();
			InputStream caInput = am.open("certs/dive_cert");

			KeyStore keyStore;
			try {
				// BKS is the Bouncy Castle keystore format shipped with Android, so the asset must
				// be stored in that format or load fails.
				keyStore = KeyStore.getInstance("BKS");
				// This must match the password the keystore asset was created with; otherwise load
				// throws and the request returns an empty body.
				char[] pass = "KEYSTORE_PASSWORD".toCharArray();
				// Load keyStore from specified input stream
				keyStore.load(caInput, pass);

			} finally {
				// The asset stream is closed in finally, so it is released even when loading the
				// keystore throws.
				caInput.close();
			}

			// Create a TrustManager that trusts the CAs in the KeyStore
			String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
			TrustManagerFactory tmf = TrustManagerFactory
					.getInstance(tmfAlgorithm);
			tmf.init(keyStore);

			// Create an SSLContext that uses the TrustManager
			SSLContext context = SSLContext.getInstance("TLS");
			// Passing null key managers means no client certificate is offered. Passing a null
			// random source makes the context use the default SecureRandom.
			context.init(null, tmf.getTrustManagers(), null);

			// The local SSLContext named context shadows the static Context field from here to the
			// end of the method; the asset lookup above already used the static field through the
			// class name.
			HttpsURLConnection urlConnection = (HttpsURLConnection) url_uri
					.openConnection();
			// The socket factory must be set before getInputStream, because that call opens the
			// connection. No request method is set, so the connection uses GET, the default.
			urlConnection.setSSLSocketFactory(context.getSocketFactory());
			InputStream in = urlConnection.getInputStream();

			// Unlike connectHTTP, this reader names no charset, so the body is decoded with the
			// platform default, which is UTF-8 on Android.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					in));
			StringBuffer sb = new StringBuffer("");
			String line = "";
			String NL = System.getProperty("line.separator");
			while ((line = reader.readLine()) != null) {
				sb.append(line + NL);
			}
			// Closing the raw stream is enough, because the reader wraps it and holds no other
			// resource.
			in.close();
			JSON = sb.toString();

		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return JSON;
	}

	/**
	 * Registers the device with operation 2, sending the device-type constant as e and the push
	 * token as f. Returns false when the server code is above zero or the body does not parse,
	 * which includes the empty body left by a network failure. A code of zero or below counts as
	 * success.
	 */
	public static boolean registerDeviceOnWS(Parametros parametros, String token){

		boolean correct = true;

		String llamada_funcion = "a=" + 2 + "&"
				+ parametros.getParametrosForUrl();
		String tipo_so = String.format("e=%d", Constants.WS_DEFAULT_DEVICE);
		// The token goes into the query without URL encoding, so it must already be made only of
		// characters that are valid in a query.
		String token_push = String.format("f=%s", token);

		llamada_funcion += "&" + tipo_so + "&" + token_push;

		String json = connect(URL + llamada_funcion);
		int resultCode;
		try {
			// An empty or non-object body makes the JSONObject constructor throw, and the catch
			// below turns that into false.
			resultCode = new JSONObject(json).getInt("a");
			if(resultCode > 0){
				correct = false;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			correct = false;
		}

		return correct;
	}

	/**
	 * Fetches one page of agencies with operation 13, sending the page number as e and the encoded
	 * search text as f. The reply carries page metadata in c, d and e and the items in f. On a
	 * positive code the returned object has nothing set. On a parse failure it keeps whatever
	 * fields were set before the failure, but the list is set only after every item has parsed.
	 */
	public static ListAgenciasResponse getAgenciasPage(Parametros parametros, int pagina, String buscador){

		ListAgenciasResponse result = new ListAgenciasResponse();
		List<Agencia> value = new ArrayList<Agencia>();
		String llamada_funcion = "a=" + 13 + "&"
				+ parametros.getParametrosForUrl();
		
		String num_pagina = String.format("e=%d", pagina);
		String busqueda = String.format("f=%s", encodeParam(buscador));
		
		llamada_funcion += "&" + num_pagina + "&" + busqueda;
		String json = connect(URL + llamada_funcion);

		int resultCode;
		try {
			JSONObject doc = new JSONObject(json);
			resultCode = doc.getInt("a");
			// The code is checked before any page field is read, so an error reply does not need
			// to contain c, d, e or f.
			if(resultCode > 0){
				return result;
			}

			result.setResults_per_page(doc.getInt("c"));
			result.setCurrent_page(doc.getInt("d"));
			result.setResults_this_page(doc.getInt("e"));

			JSONArray lista = doc.getJSONArray("f");
			for (int i = 0; i < lista.length(); i++){
				JSONObject elem  = lista.getJSONObject(i);
				Agencia item = new Agencia(elem);
				
				// A distance is computed only when Parametros reports a ready location; otherwise
				// the item is added without calling setDistancia.
				if(parametros.isReadyLocation()){
					item.setDistancia(parametros.getLatitud(), parametros.getLongitud());
				}
				
				value.add(item);
			}

			result.setLista(value);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Fetches favourite agencies with operation 12. The reply has no paging fields and keeps the
	 * list under c, not f.
	 */
	public static ListAgenciasResponse getAgenciasFavoritasPage(Parametros parametros){

		ListAgenciasResponse result = new ListAgenciasResponse();
		
		List<Agencia> value = new ArrayList<Agencia>();
		String llamada_funcion = "a=" + 12 + "&"
				+ parametros.getParametrosForUrl();
		
		String json = connect(URL + llamada_funcion);

		int resultCode;
		try {
			JSONObject doc = new JSONObject(json);
			resultCode = doc.getInt("a");
			
			if(resultCode > 0){
				return result;
			}

			JSONArray lista = doc.getJSONArray("c");
			for (int i = 0; i < lista.length(); i++){
				JSONObject elem  = lista.getJSONObject(i);
				Agencia item = new Agencia(elem);
				if(parametros.isReadyLocation()){
					item.setDistancia(parametros.getLatitud(), parametros.getLongitud());
				}
				value.add(item);
			}

			result.setLista(value);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * Fetches one agency with operation 14 and returns null on a positive code or a parse failure.
	 * The requested id is written onto the result with setId after it is built, so the returned
	 * object carries the id that was asked for.
	 */
	public static Agencia getAgencia(Parametros parametros, int id){

		String llamada_funcion = "a=" + 14 + "&"
				+ parametros.getParametrosForUrl();
		String id_item = String.format("e=%d", id);
		llamada_funcion += "&" + id_item;
		String json = connect(URL + llamada_funcion);
		Agencia item = null;
		
		int resultCode;
		try {
			JSONObject doc = new JSONObject(json);

			resultCode = doc.getInt("a");

			if(resultCode > 0){
				return item;
			}

			JSONObject elem  = doc.getJSONObject("c");
			item = new Agencia(elem); 
			item.setId(id);
			if(parametros.isReadyLocation()){
				item.setDistancia(parametros.getLatitud(), parametros.getLongitud());
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return item;
	}
	
	/**
	 * Same flow as getAgencia, with operation 24 and a Centro built from field c. The requested id
	 * is likewise stamped on with setId.
	 */
	public static Centro getCentro(Parametros parametros, int id){

		String llamada_funcion = "a=" + 24 + "&"
				+ parametros.getParametrosForUrl();
		String id_item = String.format("e=%d", id);
		llamada_funcion += "&" + id_item;
		String json = connect(URL + llamada_funcion);
		Centro item = null;
		
		int resultCode;
		try {
			JSONObject doc = new JSONObject(json);

			resultCode = doc.getInt("a");

			if(resultCode > 0){
				return item;
			}

			JSONObject elem  = doc.getJSONObject("c");
			item = new Centro(elem); 
			item.setId(id);
			if(parametros.isReadyLocation()){
				item.setDistancia(parametros.getLatitud(), parametros.getLongitud());
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return item;
	}
	
	/**
	 * Same flow with operation 34. Unlike getAgencia and getCentro it does not call setId, so any
	 * id on the result comes only from building Tienda out of field c.
	 */
	public static Tienda getTienda(Parametros parametros, int id){

		Tienda item = null;
		String llamada_funcion = "a=" + 34 + "&"
				+ parametros.getParametrosForUrl();
		String id_item = String.format("e=%d", id);
		llamada_funcion += "&" + id_item;
		String json = connect(URL + llamada_funcion);

		int resultCode;
		try {
			JSONObject doc = new JSONObject(json);
			resultCode = doc.getInt("a");
			
			if(resultCode > 0){
				return item;
			}

			JSONObject elem  = doc.getJSONObject("c");
			item = new Tienda(elem); 

			if(parametros.isReadyLocation()){
				item.setDistancia(parametros.getLatitud(), parametros.getLongitud());
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return item;
	}
	
	/**
	 * Fetches every family with operation 42 in a single unpaged list under c. No distance is
	 * involved.
	 */
	public static ListFamiliasResponse getFamilias(Parametros parametros){

		ListFamiliasResponse result = new ListFamiliasResponse();
		
		List<Familia> value = new ArrayList<Familia>();
		String llamada_funcion = "a=" + 42 + "&"
				+ parametros.getParametrosForUrl();
				
		String json = connect(URL + llamada_funcion);

		int resultCode;
		try {
			JSONObject doc = new JSONObject(json);
			resultCode = doc.getInt("a");

			if(resultCode > 0){
				return result;
			}

			JSONArray lista = doc.getJSONArray("c");
			for (int i = 0; i < lista.length(); i++){
				JSONObject elem  = lista.getJSONObject(i);
				Familia item = new Familia(elem);
				value.add(item);
			}

			result.setLista(value);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	
	/**
	 * Shortcut with no filters: every optional argument is null, so only a, the shared parameters
	 * and the page e are sent.
	 */
	public static ListViajesResponse getViajesPage(Parametros parametros, int pagina, boolean fav){

		return getViajesPage(parametros, pagina, fav, null, null, null, null, null);
		
	}
	
	/**
	 * Uses operation 18 when fav is true and 15 otherwise. Each filter that is not null adds its
	 * own parameter; a null filter is left out of the query instead of being sent empty. pagina is
	 * an Integer, and %d formats a null page as the text null.
	 */
	public static ListViajesResponse getViajesPage(Parametros parametros, Integer pagina, boolean fav, 
			Integer idAgencia, Integer f_destino, Integer mes, Integer anyo, String texto){
		
		ListViajesResponse result = new ListViajesResponse();

		List<Viaje> value = new ArrayList<Viaje>();
		String llamada_funcion = String.format("a=%d", (fav)?18:15);
		llamada_funcion += "&" + parametros.getParametrosForUrl();
		
		String num_pagina = String.format("e=%d", pagina);
		llamada_funcion += "&" + num_pagina;

		llamada_funcion += (idAgencia != null)?String.format("&f=%d", idAgencia):"";
		llamada_funcion += (f_destino != null)?String.format("&g=%d", f_destino):"";
		// The month is sent zero-based: mes 3 goes out as h=2, so a month in 1..12 reaches the
		// server as 0..11.
		llamada_funcion += (mes != null)?String.format("&h=%d", mes-1):"";
		llamada_funcion += (anyo != null)?String.format("&i=%d", anyo):"";
		llamada_funcion += (texto != null)?String.format("&j=%s", encodeParam(texto)):"";
		
		
		
		// The full URL is assembled here, before logging, so the log line shows exactly what
		// connect requests.
		llamada_funcion = JsonConnect.URL + llamada_funcion;
		Log.d("DEBUG", "URL = " + llamada_funcion);
		String json = connect(llamada_funcion);

		int resultCode;
		try {
			JSONObject doc = new JSONObject(json);
			resultCode = doc.getInt("a");

			if(resultCode > 0){
				return result;
			}

			result.setResults_per_page(doc.getInt("c"));
			result.setCurrent_page(doc.getInt("d"));
			result.setResults_this_page(doc.getInt("e"));

			// In this reply the trips sit under g, while the page metadata uses c, d and e.
			JSONArray lista = doc.getJSONArray("g");
			for (int i = 0; i < lista.length(); i++){
				JSONObject elem  = lista.getJSONObject(i);
				Viaje item = new Viaje(elem);
				value.add(item);
			}

			result.setLista(value);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * Fetches one trip with operation 16. The id is a long, which %d formats just as it does an
	 * int. Returns null on a positive code or a parse failure, and sets no id after construction.
	 */
	public static Viaje getViaje(Parametros parametros, long id){

		Viaje item = null;
		String llamada_funcion = "a=" + 16 + "&"
				+ parametros.getParametrosForUrl();
		String id_item = String.format("e=%d", id);
		llamada_funcion += "&" + id_item;
		String json = connect(URL + llamada_funcion);

		int resultCode;
		try {
			JSONObject doc = new JSONObject(json);

			resultCode = doc.getInt("a");

			if(resultCode > 0){
				return item;
			}

			JSONObject elem  = doc.getJSONObject("c");
			item = new Viaje(elem);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return item;
	}

	/**
	 * Submits contest entry data with operation 72 and always returns a Concurso object, never
	 * null. Its number and alreadyClaimed fields are filled only when the code is exactly zero,
	 * which is stricter than the other methods, where any code up to zero passes. On any other
	 * outcome the caller gets the object as new Concurso() left it.
	 */
	public static Concurso getConcursoNumber(Parametros parametros, String name, String surname, String dni,
											 String email, String date, String immersions, String registration_id) {

		Concurso concurso = new Concurso();
		try {
			String llamada_funcion = "a=" + 72 + "&"
                    + parametros.getParametrosForUrl();

			String cnc_name = String.format("n=%s", URLEncoder.encode(name, "utf-8"));
			String cnc_surname = String.format("sn=%s", URLEncoder.encode(surname, "utf-8"));
            String cnc_dni = String.format("dn=%s", URLEncoder.encode(dni, "utf-8"));
            String cnc_email = String.format("e=%s", URLEncoder.encode(email, "utf-8"));
            String cnc_date = String.format("fn=%s", URLEncoder.encode(date, "utf-8"));
            String cnc_immersions = String.format("in=%s", URLEncoder.encode(immersions, "utf-8"));
            // The registration id is appended without URL encoding, unlike the personal fields
            // above it.
            String cnc_registation_id = String.format("f=%s", registration_id);

			llamada_funcion = llamada_funcion + "&" + cnc_name + "&" + cnc_surname + "&" + cnc_dni + "&" + cnc_email +
                    "&" + cnc_date + "&" + cnc_immersions + "&" + cnc_registation_id;
			llamada_funcion = JsonConnect.URL + llamada_funcion;
			Log.d("DEBUG", "URL = " + llamada_funcion);
			String json = connect(llamada_funcion);

			int resultCode;
			JSONObject doc = new JSONObject(json);
			resultCode = doc.getInt("a");

			if(resultCode == 0){
				JSONObject response  = doc.getJSONObject("c");
				// The server sends the id as a string, so it is parsed here; a value that is not
				// numeric throws NumberFormatException, which neither catch below handles.
				concurso.setNumber(Integer.parseInt(response.getString("id")));
				concurso.setAlreadyClaimed(response.getBoolean("alreadyExists"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return concurso;
	}

	/**
	 * Sends general feedback with operation 7: the encoded name as e, the e-mail as f and the
	 * encoded comment as g. The UnsupportedEncodingException cannot occur for UTF-8, so apart from
	 * a positive code only a parse failure turns the result false.
	 */
	public static boolean sendFeedbackToWS(Parametros parametros, String nombre, String correo, String comentario){

		boolean correct = true;
		
		try {
			String llamada_funcion = "a=" + 7 + "&"
					+ parametros.getParametrosForUrl();
	
			String fback_name = String.format("e=%s", URLEncoder.encode(nombre, "utf-8"));
			// The e-mail address is sent without URL encoding, so a character such as '+' or '&'
			// in it reaches the query as is.
			String fback_mail = String.format("f=%s", correo);
			String fback_comment = String.format("g=%s", URLEncoder.encode(comentario, "utf-8"));
	
			llamada_funcion += "&" + fback_name + "&" +fback_mail + "&" + fback_comment;
			String json = connect(URL + llamada_funcion);
	
			int resultCode;
			resultCode = new JSONObject(json).getInt("a");
			if(resultCode > 0){
				correct = false;
			}
	
		} catch (JSONException e) {
			e.printStackTrace();
			correct = false;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	
		return correct;
	}
		
	/**
	 * Sends operation 3 with the entity id as e and the value f. It succeeds on a code of zero or
	 * below, and fails on a positive code or an unparseable body.
	 */
	public static boolean setFavorita(Parametros parametros, int idEntidad, int value){

		boolean correct = true;

		String llamada_funcion = "a=" + 3 + "&"
				+ parametros.getParametrosForUrl();

		// %s on an int prints its plain decimal form, the same text %d would give here.
		String fav_idEntidad = String.format("e=%s", idEntidad);
		String fav_value = String.format("f=%s", value);

		llamada_funcion += "&" + fav_idEntidad + "&" + fav_value;

		String json = connect(URL + llamada_funcion);
		int resultCode;
		try {
			resultCode = new JSONObject(json).getInt("a");
			if(resultCode > 0){
				correct = false;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			correct = false;
		}

		return correct;
	}

	/**
	 * Same request shape as setFavorita, with operation 4, the target id as e and the value as f.
	 */
	public static boolean setMegusta(Parametros parametros, int id, int value){

		boolean correct = true;

		String llamada_funcion = "a=" + 4 + "&"
				+ parametros.getParametrosForUrl();

		String meg_id = String.format("e=%s", id);
		String meg_value = String.format("f=%s", value);

		llamada_funcion += "&" + meg_id + "&" + meg_value;

		String json = connect(URL + llamada_funcion);
		int resultCode;
		try {
			resultCode = new JSONObject(json).getInt("a");
			if(resultCode > 0){
				correct = false;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			correct = false;
		}

		return correct;
	}

	
	/**
	 * Same request shape with operation 45; the species id is e and the flag value is f.
	 */
	public static boolean setVistoEspecie(Parametros parametros, int id, int value){

		boolean correct = true;

		String llamada_funcion = "a=" + 45 + "&"
				+ parametros.getParametrosForUrl();

		String visto_id = String.format("e=%s", id);
		String visto_value = String.format("f=%s", value);

		llamada_funcion += "&" + visto_id + "&" + visto_value;

		String json = connect(URL + llamada_funcion);
		int resultCode;
		try {
			resultCode = new JSONObject(json).getInt("a");
			if(resultCode > 0){
				correct = false;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			correct = false;
		}

		return correct;
	}
		
	/**
	 * Same request shape with operation 63; the wreck-or-point id is e and the flag value is f.
	 */
	public static boolean setVistoPecioPunto(Parametros parametros, int id, int value){

		boolean correct = true;

		String llamada_funcion = "a=" + 63 + "&"
				+ parametros.getParametrosForUrl();

		String visto_id = String.format("e=%s", id);
		String visto_value = String.format("f=%s", value);

		llamada_funcion += "&" + visto_id + "&" + visto_value;

		String json = connect(URL + llamada_funcion);
		int resultCode;
		try {
			resultCode = new JSONObject(json).getInt("a");
			if(resultCode > 0){
				correct = false;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			correct = false;
		}

		return correct;
	}

	/**
	 * Fetches countries with operation 100. Each Pais is filled field by field: the nested a is
	 * the id and b the name. That inner a is unrelated to the top-level a result code.
	 */
	public static ListPaisesResponse getPaises(Parametros parametros){
		
		ListPaisesResponse result = new ListPaisesResponse();

		List<Pais> value = new ArrayList<Pais>();
		String llamada_funcion = "a=" + 100 + "&"
				+ parametros.getParametrosForUrl();

		String json = connect(URL + llamada_funcion);
		
		int resultCode;
		try {
			JSONObject doc = new JSONObject(json);
			resultCode = doc.getInt("a");
			
			if(resultCode > 0){
				return result;
			}

			JSONArray lista = doc.getJSONArray("c");
			for (int i = 0; i < lista.length(); i++){
				JSONObject elem  = lista.getJSONObject(i);
				Pais item = new Pais();
				
				item.setId(elem.getInt("a"));
				item.setNombre(elem.getString("b"));
				
				value.add(item);
			}

			result.setLista(value);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * Fetches categories with operation 39, reading id and name from each element's a and b the
	 * same way getPaises does.
	 */
	public static ListCategoriasResponse getCategorias(Parametros parametros){
		
		ListCategoriasResponse result = new ListCategoriasResponse();

		List<Categoria> value = new ArrayList<Categoria>();
		String llamada_funcion = "a=" + 39 + "&"
				+ parametros.getParametrosForUrl();

		String json = connect(URL + llamada_funcion);
		
		
		int resultCode;
		try {
			JSONObject doc = new JSONObject(json);
			resultCode = doc.getInt("a");
			
			if(resultCode > 0){
				return result;
			}

			JSONArray lista = doc.getJSONArray("c");
			for (int i = 0; i < lista.length(); i++){
				JSONObject elem  = lista.getJSONObject(i);
				Categoria item = new Categoria();
				
				item.setId(elem.getInt("a"));
				item.setNombre(elem.getString("b"));
				
				value.add(item);
			}

			result.setLista(value);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * A true fav selects operation 22, whose reply has no paging fields and keeps the list under
	 * c. A false fav selects operation 23, whose reply has page metadata in c, d and e and the
	 * list under f. The page and search text are sent in both cases.
	 */
	public static ListCentrosResponse getCentrosPage(Parametros parametros, int pagina, boolean fav, String buscador){

		ListCentrosResponse result = new ListCentrosResponse();
		List<Centro> value = new ArrayList<Centro>();
		String llamada_funcion = String.format("a=%d", (fav)?22:23);
		llamada_funcion += "&" + 
				parametros.getParametrosForUrl();

		String num_pagina = String.format("e=%d", pagina);
		String busqueda = String.format("f=%s", encodeParam(buscador));
		
		llamada_funcion += "&" + num_pagina + "&" + busqueda;
		String json = connect(URL + llamada_funcion);

		int resultCode;
		try {
			JSONObject doc = new JSONObject(json);
			resultCode = doc.getInt("a");
			if(resultCode > 0){
				return result;
			}

			JSONArray lista;
			// The page metadata is read only for the non-favourite reply, so result paging fields
			// stay unset when fav is true.
			if(!fav){
				result.setResults_per_page(doc.getInt("c"));
				result.setCurrent_page(doc.getInt("d"));
				result.setResults_this_page(doc.getInt("e"));
				lista = doc.getJSONArray("f");				
			} else {
				lista = doc.getJSONArray("c");
			}
			
			for (int i = 0; i < lista.length(); i++){
				JSONObject elem  = lista.getJSONObject(i);
				Centro item = new Centro(elem);
				
				if(parametros.isReadyLocation()){
					item.setDistancia(parametros.getLatitud(), parametros.getLongitud());
				}
				
				value.add(item);
			}

			result.setLista(value);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * Sends the same operation 22 as getCentrosPage with fav true, but without the page and search
	 * parameters, and reads the list under c.
	 */
	public static ListCentrosResponse getCentrosFavoritasPage(Parametros parametros){

		ListCentrosResponse result = new ListCentrosResponse();
		
		List<Centro> value = new ArrayList<Centro>();
		String llamada_funcion = "a=" + 22 + "&"
				+ parametros.getParametrosForUrl();
		
		String json = connect(URL + llamada_funcion);

		int resultCode;
		try {
			JSONObject doc = new JSONObject(json);
			resultCode = doc.getInt("a");
			
			if(resultCode > 0){
				return result;
			}

			JSONArray lista = doc.getJSONArray("c");
			for (int i = 0; i < lista.length(); i++){
				JSONObject elem  = lista.getJSONObject(i);
				Centro item = new Centro(elem);
				if(parametros.isReadyLocation()){
					item.setDistancia(parametros.getLatitud(), parametros.getLongitud());
				}
				value.add(item);
			}

			result.setLista(value);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * Uses operation 38 when fav is true and 35 otherwise. The parameter letters belong to each
	 * operation: here h carries the search text, while in getViajesPage h is the month. Null
	 * filters are left out of the query.
	 */
	public static ListOfertasResponse getOfertasPage(Parametros parametros, Integer pagina, boolean fav, Integer idTienda, Integer idCategoria, String texto){

		ListOfertasResponse result = new ListOfertasResponse();
		List<Oferta> value = new ArrayList<Oferta>();
		String llamada_funcion = String.format("a=%d", (fav)?38:35);
		llamada_funcion += "&" + 
				parametros.getParametrosForUrl();

		String num_pagina = String.format("e=%d", pagina);
		
		llamada_funcion += "&" + num_pagina;
		llamada_funcion += (idTienda != null)?String.format("&f=%d", idTienda):"";
		llamada_funcion += (idCategoria != null)?String.format("&g=%d", idCategoria):"";
		llamada_funcion += (texto != null)?String.format("&h=%s", encodeParam(texto)):"";
		
		String json = connect(URL + llamada_funcion);

		int resultCode;
		try {
			JSONObject doc = new JSONObject(json);
			resultCode = doc.getInt("a");
			if(resultCode > 0){
				return result;
			}

			result.setResults_per_page(doc.getInt("c"));
			result.setCurrent_page(doc.getInt("d"));
			result.setResults_this_page(doc.getInt("e"));
			
			// The offers list is read from g in both the favourite and the normal reply; there is
			// no branch like the one in getCentrosPage.
			JSONArray lista = doc.getJSONArray("g");			
			for (int i = 0; i < lista.length(); i++){
				JSONObject elem  = lista.getJSONObject(i);
				Oferta item = new Oferta(elem);
				value.add(item);
			}

			result.setLista(value);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * Fetches one offer with operation 36 and returns null on a positive code or a parse failure.
	 * No id is stamped on afterwards.
	 */
	public static Oferta getOferta(Parametros parametros, long id){

		Oferta item = null;
		String llamada_funcion = "a=" + 36 + "&"
				+ parametros.getParametrosForUrl();
		String id_item = String.format("e=%d", id);
		llamada_funcion += "&" + id_item;
		String json = connect(URL + llamada_funcion);

		int resultCode;
		try {
			JSONObject doc = new JSONObject(json);

			resultCode = doc.getInt("a");

			if(resultCode > 0){
				return item;
			}

			JSONObject elem  = doc.getJSONObject("c");
			item = new Oferta(elem);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return item;
	}
	
	/**
	 * Paged store search with operation 33; it uses the same request and reply layout as
	 * getAgenciasPage, with the list under f.
	 */
	public static ListTiendasResponse getTiendasPage(Parametros parametros, int pagina, String buscador){

		ListTiendasResponse result = new ListTiendasResponse();
		List<Tienda> value = new ArrayList<Tienda>();
		String llamada_funcion = "a=" + 33 + "&"
				+ parametros.getParametrosForUrl();
		
		String num_pagina = String.format("e=%d", pagina);
		String busqueda = String.format("f=%s", encodeParam(buscador));
		
		llamada_funcion += "&" + num_pagina + "&" + busqueda;
		String json = connect(URL + llamada_funcion);

		int resultCode;
		try {
			JSONObject doc = new JSONObject(json);
			resultCode = doc.getInt("a");
			if(resultCode > 0){
				return result;
			}

			result.setResults_per_page(doc.getInt("c"));
			result.setCurrent_page(doc.getInt("d"));
			result.setResults_this_page(doc.getInt("e"));

			JSONArray lista = doc.getJSONArray("f");
			for (int i = 0; i < lista.length(); i++){
				JSONObject elem  = lista.getJSONObject(i);
				Tienda item = new Tienda(elem);
				
				if(parametros.isReadyLocation()){
					item.setDistancia(parametros.getLatitud(), parametros.getLongitud());
				}
				
				value.add(item);
			}

			result.setLista(value);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * Favourite stores with operation 32; there are no paging fields and the list is under c.
	 */
	public static ListTiendasResponse getTiendasFavoritasPage(Parametros parametros){

		ListTiendasResponse result = new ListTiendasResponse();
		
		List<Tienda> value = new ArrayList<Tienda>();
		String llamada_funcion = "a=" + 32 + "&"
				+ parametros.getParametrosForUrl();
		
		String json = connect(URL + llamada_funcion);

		int resultCode;
		try {
			JSONObject doc = new JSONObject(json);
			resultCode = doc.getInt("a");
			
			if(resultCode > 0){
				return result;
			}

			JSONArray lista = doc.getJSONArray("c");
			for (int i = 0; i < lista.length(); i++){
				JSONObject elem  = lista.getJSONObject(i);
				Tienda item = new Tienda(elem);
				
				if(parametros.isReadyLocation()){
					item.setDistancia(parametros.getLatitud(), parametros.getLongitud());
				}
				
				value.add(item);
			}

			result.setLista(value);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	
	/**
	 * Fetches one page of a centre's notifications with operation 25, sending the page as e and
	 * the centre as f.
	 */
	public static ListNotificacionesResponse getNotificacionesCentrosPage(Parametros parametros, int pagina, int idCentro){

		ListNotificacionesResponse result = new ListNotificacionesResponse();

		List<Notificacion> value = new ArrayList<Notificacion>();
		String llamada_funcion = "a=" + 25 + "&"
				+ parametros.getParametrosForUrl();

		String num_pagina = String.format("e=%d", pagina);
		String id_centro = String.format("f=%d", idCentro);

		llamada_funcion += "&" + num_pagina + "&" + id_centro;
		llamada_funcion = JsonConnect.URL + llamada_funcion;
		Log.d("DEBUG", "Notificaciones centros page: " + llamada_funcion);
		String json = connect(llamada_funcion);

		int resultCode;
		try {
			JSONObject doc = new JSONObject(json);
			resultCode = doc.getInt("a");
			if(resultCode > 0){
				return result;
			}

			result.setResults_per_page(doc.getInt("c"));
			result.setCurrent_page(doc.getInt("d"));
			result.setResults_this_page(doc.getInt("e"));
			// The reply echoes a centre id in f. It is set on every item after construction, so it
			// overrides anything the Notificacion constructor took from the item itself.
			int idCentroResponse = doc.getInt("f");

			JSONArray lista = doc.getJSONArray("g");
			for (int i = 0; i < lista.length(); i++){
				JSONObject elem  = lista.getJSONObject(i);
				Notificacion item = new Notificacion(elem);
				item.setIdCentro(idCentroResponse);
				value.add(item);
			}

			result.setLista(value);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * Paged camera list with operation 52, which sends only the page number. Metadata is in c, d
	 * and e and the items in f; each item gets a distance when a location is ready.
	 */
	public static ListCamarasResponse getCamarasPage(Parametros parametros, int pagina){

		ListCamarasResponse result = new ListCamarasResponse();

		List<Camara> value = new ArrayList<Camara>();
		String llamada_funcion = String.format("a=%d", 52);
		llamada_funcion += "&" + 
				parametros.getParametrosForUrl();

		String num_pagina = String.format("e=%d", pagina);
		llamada_funcion += "&" + num_pagina;
		llamada_funcion = JsonConnect.URL + llamada_funcion;
		Log.d("DEBUG", "llamada camaras: " + llamada_funcion);
		String json = connect(llamada_funcion);

		int resultCode;
		try {
			JSONObject doc = new JSONObject(json);
			resultCode = doc.getInt("a");
			if(resultCode > 0){
				return result;
			}

			result.setResults_per_page(doc.getInt("c"));
			result.setCurrent_page(doc.getInt("d"));
			result.setResults_this_page(doc.getInt("e"));

			JSONArray lista = doc.getJSONArray("f");			
			for (int i = 0; i < lista.length(); i++){
				JSONObject elem  = lista.getJSONObject(i);
				Camara item = new Camara(elem);

				if(parametros.isReadyLocation()){
					item.setDistancia(parametros.getLatitud(), parametros.getLongitud());
				}

				value.add(item);
			}

			result.setLista(value);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Records a visit to an entity with operation 8. Unlike the other setters, correct starts
	 * false and becomes true only on a code of zero or below. A parse failure therefore returns
	 * false without touching it, which is the same outcome the other setters reach another way.
	 */
	public static boolean setUltimaVisita(Parametros parametros, int idEntidad){

		boolean correct = false;

		String llamada_funcion = "a=" + 8 + "&"
				+ parametros.getParametrosForUrl();

		String fav_idEntidad = String.format("e=%s", idEntidad);

		llamada_funcion += "&" + fav_idEntidad;

		String json = connect(URL + llamada_funcion);
		int resultCode;
		try {
			resultCode = new JSONObject(json).getInt("a");
			if(resultCode <= 0){
				correct = true;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return correct;
	}
	
	/**
	 * Fetches draws with operation 5 as one unpaged list under c.
	 */
	public static ListSorteosResponse getSorteos(Parametros parametros){

		ListSorteosResponse result = new ListSorteosResponse();

		List<Sorteo> value = new ArrayList<Sorteo>();
		String llamada_funcion = "a=" + 5 + "&"
				+ parametros.getParametrosForUrl();


		llamada_funcion = JsonConnect.URL + llamada_funcion;
		Log.d("DEBUG", llamada_funcion);
		String json = connect(llamada_funcion);

		int resultCode;
		try {
			JSONObject doc = new JSONObject(json);
			resultCode = doc.getInt("a");
			if(resultCode > 0){
				return result;
			}

			JSONArray lista = doc.getJSONArray("c");
			for (int i = 0; i < lista.length(); i++){
				JSONObject elem  = lista.getJSONObject(i);
				Sorteo item = new Sorteo(elem);
				value.add(item);
			}

			result.setLista(value);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * Sends operation 9 with the social network type as e. Returns null on a positive code, or
	 * when the body does not parse before the response object is created. Once the object exists,
	 * a missing or non-integer b or c is caught by the inner handler, so the caller can get a
	 * partly filled result.
	 */
	public static GetPotPublicarPerPremiResponse getPotPublicarPerPremi(Parametros parametros, int tipoRedSocial){

		GetPotPublicarPerPremiResponse result = null;

		String llamada_funcion = "a=" + 9 + "&"
				+ parametros.getParametrosForUrl();

		String redSocial = String.format("e=%d", tipoRedSocial);

		
		llamada_funcion = JsonConnect.URL + llamada_funcion + "&" + redSocial;
		Log.d("DEBUG", llamada_funcion);
		String json = connect(llamada_funcion);

		int resultCode;
		try {
			JSONObject doc = new JSONObject(json);
			resultCode = doc.getInt("a");
			if(resultCode > 0){
				return null;
			}

			result = new GetPotPublicarPerPremiResponse();
			try{
				// Both values are read with getInt, so each must fit in an int; otherwise getInt
				// throws and the inner catch leaves the field unset.
				result.setCurrentTimestamp(doc.getInt("b"));
				result.setPotPublicarTimestamp(doc.getInt("c"));
			} catch(JSONException je){
				je.printStackTrace();
			} catch(NullPointerException npe){
				
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}catch(NullPointerException npe){
			
		}

		return result;
	}
	
	/**
	 * Sends operation 101 with the social network type as e. Any failure to read c or d returns
	 * null, so a non-null result always has both the draw id and the number set.
	 */
	public static ObtenerNumeroResponse obtenerNumero(Parametros parametros, int tipoRedSocial){

		ObtenerNumeroResponse result = null;

		String llamada_funcion = "a=" + 101 + "&"
				+ parametros.getParametrosForUrl();

		String redSocial = String.format("e=%d", tipoRedSocial);


		llamada_funcion = JsonConnect.URL + llamada_funcion + "&" + redSocial;

		String json = connect(llamada_funcion);

		int resultCode;
		try {
			JSONObject doc = new JSONObject(json);
			resultCode = doc.getInt("a");
			if(resultCode > 0){
				return null;
			}

			result = new ObtenerNumeroResponse();
			try{
				result.setIdSorteo(doc.getInt("c"));
				// The number arrives as an int and is stored as its decimal string; for example,
				// 42 becomes "42".
				result.setNumero(String.valueOf(doc.getInt("d")));
			} catch(JSONException je){
				je.printStackTrace();
				return null;
			} catch(NullPointerException npe){
				return null;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}catch(NullPointerException npe){
			return null;
		}

		return result;
	}

	/**
	 * Claims a prize with operation 102, sending the draw id as e and the encoded name, ID number,
	 * phone and e-mail as f to i. It fails on a positive code or an unparseable body.
	 */
	public static boolean sendReclamarPremiToWS(Parametros parametros, int idSorteo, 
			String nombre, String dni, String phone, String email){

		boolean correct = true;

		try {
			String llamada_funcion = "a=" + 102 + "&"
					+ parametros.getParametrosForUrl();

			String fback_idSorteo = String.format("e=%d", idSorteo);
			String fback_name = String.format("f=%s", URLEncoder.encode(nombre, "utf-8"));
			String fback_dni = String.format("g=%s", URLEncoder.encode(dni, "utf-8"));
			String fback_phone = String.format("h=%s", URLEncoder.encode(phone, "utf-8"));
			String fback_email = String.format("i=%s", URLEncoder.encode(email, "utf-8"));

			llamada_funcion += "&" + fback_idSorteo + "&" + fback_name + "&"
					+ fback_dni + "&" + fback_phone + "&" + fback_email;
			String json = connect(URL + llamada_funcion);

			int resultCode;
			resultCode = new JSONObject(json).getInt("a");
			if(resultCode > 0){
				correct = false;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			correct = false;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return correct;
	}
	
	/**
	 * Fetches the notice-board notifications with operation 106 as one unpaged list under c.
	 * Unlike getNotificacionesCentrosPage, no centre id is stamped on the items.
	 */
	public static ListNotificacionesResponse getNotificacionesTableroPage(Parametros parametros){

		ListNotificacionesResponse result = new ListNotificacionesResponse();

		List<Notificacion> value = new ArrayList<Notificacion>();
		String llamada_funcion = "a=" + 106 + "&"
				+ parametros.getParametrosForUrl();

		String json = connect(URL + llamada_funcion);

		int resultCode;
		try {
			JSONObject doc = new JSONObject(json);
			resultCode = doc.getInt("a");
			if(resultCode > 0){
				return result;
			}
			
			JSONArray lista = doc.getJSONArray("c");
			for (int i = 0; i < lista.length(); i++){
				JSONObject elem  = lista.getJSONObject(i);
				Notificacion item = new Notificacion(elem);
				value.add(item);
			}

			result.setLista(value);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * Fetches notifications for favourite centres with operation 28 and builds NotificacionCentro
	 * items from the list under c.
	 */
	public static ListNotificacionesCentrosResponse getNotificacionesCentrosFavoritos(Parametros parametros){

		ListNotificacionesCentrosResponse result = new ListNotificacionesCentrosResponse();

		List<NotificacionCentro> value = new ArrayList<NotificacionCentro>();
		String llamada_funcion = "a=" + 28 + "&"
				+ parametros.getParametrosForUrl();

		String json = connect(URL + llamada_funcion);

		int resultCode;
		try {
			JSONObject doc = new JSONObject(json);
			resultCode = doc.getInt("a");
			if(resultCode > 0){
				return result;
			}
			
			JSONArray lista = doc.getJSONArray("c");
			for (int i = 0; i < lista.length(); i++){
				JSONObject elem  = lista.getJSONObject(i);
				NotificacionCentro item = new NotificacionCentro(elem);
				value.add(item);
			}

			result.setLista(value);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * Sends feedback about an entity item with operation 107. The f parameter is included only
	 * when tipoItem is not 1, and its fragment carries its own leading '&', so it is joined
	 * straight after e. Example: tipoItem 2 with idItem 9 gives ...&e=5&f=9&g=2&..., while
	 * tipoItem 1 gives ...&e=5&g=1&....
	 */
	public static boolean sendFeedbackEntidadToWS(Parametros parametros, long idEntidad, long idItem, int tipoItem,
			String nombre, String correo, String comentario){

		boolean correct = true;
		
		try {
			String llamada_funcion = "a=" + 107 + "&"
					+ parametros.getParametrosForUrl();
	
			String fback_idEntidad = String.format("e=%d", idEntidad);
			// For tipoItem 1 idItem is ignored completely; only the entity id in e identifies the
			// target.
			String fback_idItem = (tipoItem != 1)?String.format("&f=%d", idItem):"";
			String fback_tipoItem = String.format("g=%d", tipoItem);
			String fback_name = String.format("h=%s", URLEncoder.encode(nombre, "utf-8"));
			String fback_mail = String.format("i=%s", correo);
			String fback_comment = String.format("j=%s", URLEncoder.encode(comentario, "utf-8"));
	
			llamada_funcion += "&" + fback_idEntidad + fback_idItem + "&" + fback_tipoItem + "&" + fback_name 
					+ "&" +fback_mail + "&" + fback_comment;
			String json = connect(URL + llamada_funcion);
	
			int resultCode;
			resultCode = new JSONObject(json).getInt("a");
			if(resultCode > 0){
				correct = false;
			}
	
		} catch (JSONException e) {
			e.printStackTrace();
			correct = false;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return correct;
	}
	
	/**
	 * Asks with operation 108 for the count of notices since the given timestamp, sent as e. It
	 * returns 0 on a positive code, a parse failure or a missing c, so a count of zero cannot be
	 * told apart from a failure.
	 */
	public static int getNumNotificacionesTablero(Parametros parametros, int timestamp){

		int result = 0;
		
		String llamada_funcion = "a=" + 108 + "&"
				+ parametros.getParametrosForUrl();
		String ultima_visita = String.format("&e=%d", timestamp);
		
		llamada_funcion = JsonConnect.URL + llamada_funcion + ultima_visita;
		Log.d("DEBUG", llamada_funcion);
		String json = connect(llamada_funcion);

		int resultCode;
		try {
			JSONObject doc = new JSONObject(json);

			resultCode = doc.getInt("a");
			if(resultCode > 0){
				return result;
			}

			// Checking for c first lets a reply without a count return 0 instead of throwing.
			if(doc.has("c")){
				result = doc.getInt("c");
			}
			

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * A true visto selects operation 46, whose reply keeps an unpaged list under c. A false visto
	 * selects operation 43, with paging in c, d and e and the list under h. Category, page and
	 * encoded search text are sent either way as e, f and g, each fragment already starting with
	 * '&'.
	 */
	public static ListEspeciesResponse getEspeciesCategoria(Parametros parametros, int categoria, int pagina, boolean visto, String buscador){

		String llamada_funcion = String.format("a=%d", (visto)?46:43);
		llamada_funcion += "&" + parametros.getParametrosForUrl();

		String categoria_padre = String.format("&e=%d", categoria);
		String pagina_actual = String.format("&f=%d", pagina);
		String buscador_text = String.format("&g=%s", encodeParam(buscador));

		llamada_funcion = JsonConnect.URL + llamada_funcion + categoria_padre + pagina_actual + buscador_text;
		List<Especie> value = new ArrayList<Especie>();
		ListEspeciesResponse result = new ListEspeciesResponse();
		String json = connect(llamada_funcion);

		int resultCode;
		try {
			JSONObject doc = new JSONObject(json);
			resultCode = doc.getInt("a");
			if (resultCode > 0) {
				return result;
			}
			
			JSONArray lista;
			if(!visto){
				result.setResults_per_page(doc.getInt("c"));
				result.setCurrent_page(doc.getInt("d"));
				result.setResults_this_page(doc.getInt("e"));
				lista = doc.getJSONArray("h");
			}else{
				lista = doc.getJSONArray("c");
			}

			for (int i = 0; i < lista.length(); i++) {
				JSONObject elem = lista.getJSONObject(i);
				Especie item = new Especie(elem);
				value.add(item);
			}

			result.setLista(value);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * Sends operation 46 like getEspeciesCategoria with visto set, but without category, page or
	 * search parameters; it reads the list under c.
	 */
	public static ListEspeciesResponse getEspeciesVistasPage(Parametros parametros){

		ListEspeciesResponse result = new ListEspeciesResponse();
		List<Especie> value = new ArrayList<Especie>();

		String llamada_funcion = "a=" + 46 + "&"
				+ parametros.getParametrosForUrl();

		String json = connect(URL + llamada_funcion);

		int resultCode;
		try {
			JSONObject doc = new JSONObject(json);
			resultCode = doc.getInt("a");
			if (resultCode > 0) {
				return result;
			}

			JSONArray lista = doc.getJSONArray("c");

			for (int i = 0; i < lista.length(); i++) {
				JSONObject elem = lista.getJSONObject(i);
				Especie item = new Especie(elem);
				value.add(item);
			}

			result.setLista(value);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * Fetches collaborators with operation 44 from the list under g. A reply without g returns an
	 * empty response with no list set, instead of raising a parse error.
	 */
	public static ListColaboradoresResponse getColaboradores(Parametros parametros){

		String llamada_funcion = "a=" + 44 + "&"
				+ parametros.getParametrosForUrl();

		llamada_funcion = JsonConnect.URL + llamada_funcion;
		List<Colaborador> value = new ArrayList<Colaborador>();
		ListColaboradoresResponse result = new ListColaboradoresResponse();
		String json = connect(llamada_funcion);

		int resultCode;
		try {
			JSONObject doc = new JSONObject(json);
			resultCode = doc.getInt("a");
			if (resultCode > 0) {
				return result;
			}

			if(!doc.has("g")){
				return result;
			}
			
			JSONArray lista = doc.getJSONArray("g");
			for (int i = 0; i < lista.length(); i++) {
				JSONObject elem = lista.getJSONObject(i);
				Colaborador item = new Colaborador(elem);
				value.add(item);
			}
			result.setLista(value);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * A true visto selects operation 64 and a false one operation 62. isPecio picks the type sent
	 * as e, 2 for true and 1 for false. The reply layout follows getEspeciesCategoria: paging plus
	 * list under h for 62, and an unpaged list under c for 64. Each item gets a distance when a
	 * location is ready.
	 */
	public static ListPeciosPuntosResponse getPuntosPeciosPage(Parametros parametros, boolean isPecio, int pagina,
			boolean visto, String buscador){
		
		String llamada_funcion = String.format("a=%d", (visto)?64:62);
		llamada_funcion += "&" + parametros.getParametrosForUrl();

		// Example: isPecio true with page 3 adds &e=2&f=3 after the shared parameters, followed by
		// the encoded search text as g.
		String categoria_padre = String.format("&e=%d", (isPecio)?2:1);
		String pagina_actual = String.format("&f=%d", pagina);
		String buscador_text = String.format("&g=%s", encodeParam(buscador));

		llamada_funcion = JsonConnect.URL + llamada_funcion + categoria_padre + pagina_actual + buscador_text;

		List<PecioPunto> value = new ArrayList<PecioPunto>();
		ListPeciosPuntosResponse result = new ListPeciosPuntosResponse();
		String json = connect(llamada_funcion);

		int resultCode;
		try {
			JSONObject doc = new JSONObject(json);
			resultCode = doc.getInt("a");
			if (resultCode > 0) {
				return result;
			}
			
			JSONArray lista;
			if(!visto){
				result.setResults_per_page(doc.getInt("c"));
				result.setCurrent_page(doc.getInt("d"));
				result.setResults_this_page(doc.getInt("e"));
				lista = doc.getJSONArray("h");
			}else{
				lista = doc.getJSONArray("c");
			}

			for (int i = 0; i < lista.length(); i++) {
				JSONObject elem = lista.getJSONObject(i);
				PecioPunto item = new PecioPunto(elem);
				if(parametros.isReadyLocation()){
					item.setDistancia(parametros.getLatitud(), parametros.getLongitud());
				}
				value.add(item);
			}

			result.setLista(value);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
		
	}
}
