/*
 * Holds shared integer codes and string keys used across the app: zoom view types, notification
 * types, web-service parameter names and defaults, keys for passing data between screens,
 * analytics keys, filter keys, web-service action codes, a preference name and request codes.
 * Nothing here has behaviour. Callers compare against these values or use them as keys, so
 * changing a value changes what is sent or matched everywhere it is used.
 */
package com.brivovik.dat.utils;

public class Constants {


	//Tipos de zoom FullView
	public static final int ZOOM_TYPE_AGENCIA = 1;
	/**
	 * With ZOOM_TYPE_AGENCIA above, the zoom types run from 1 to 12 with no gaps or repeats, so
	 * each value picks exactly one case; a new type needs an unused number.
	 */
	public static final int ZOOM_TYPE_VIAJE = 2;
	public static final int ZOOM_TYPE_CENTRO = 3;
	public static final int ZOOM_TYPE_TIENDA = 4;
	public static final int ZOOM_TYPE_OFERTA = 5;
	public static final int ZOOM_TYPE_ESPECIE = 6;
	public static final int ZOOM_TYPE_ESPECIE_VISTO = 7;
	public static final int ZOOM_TYPE_COLABORADOR_LOGO = 8;
	public static final int ZOOM_TYPE_COLABORADOR_IMG = 9;
    public static final int ZOOM_TYPE_CAMERA = 10;
    public static final int ZOOM_TYPE_PECIOSPUNTOS = 11;
    public static final int ZOOM_TYPE_PECIOSPUNTOS_VISTO = 12;

	//Tipos de notificaciones
	public static final int TYPE_FAVORITA= 0;
	/**
	 * With TYPE_FAVORITA above, the notification types run from 0 to 6 without repeats, starting
	 * at 0 unlike the zoom types.
	 */
	public static final int TYPE_MEGUSTA = 1;
	public static final int TYPE_VIAJES_NUEVOS = 2;
	public static final int TYPE_OFERTAS_NUEVAS	= 3;
	public static final int TYPE_NOTIFICACIONES_NUEVOS = 4;
    public static final int TYPE_VISTO = 5;
    public static final int TYPE_VISTO_PECIOPUNTO = 6;
	/**
	 * This is a key string, not a numeric type code, even though it sits among the notification
	 * types.
	 */
	public static final String IS_NOTIFICATION_CENTRO= "notificationCentro";
	
	//Campos relacionados con WebServices
	public static final String WS_CONTACTO_ID_ENTIDAD = "idEntidad";
	/**
	 * The idEntidad parameter name above has the same text as ZOOM_DESDE_ENTIDAD_ID, so the two
	 * constants address the same key wherever they share a map or bundle.
	 */
	public static final String WS_CONTACTO_ID_ITEM = "idItem";
	public static final String WS_TIPO_CONTACTO = "tipoContacto";
	
	/**
	 * These contact origin codes start at 1, while the WS_ACTION_FROM_* codes below name the same
	 * three sources starting at 0. The two sets are not interchangeable: for example, oferta is 2
	 * here but 1 there.
	 */
	public static final int WS_CONTACTO_FROM_ENTIDAD = 1;
	public static final int WS_CONTACTO_FROM_OFERTA = 2;
	public static final int WS_CONTACTO_FROM_VIAJE = 3;
	
	/**
	 * Page numbering starts at 1, while the agency id and order defaults are 0.
	 */
	public static final int WS_DEFAULT_PAGINA = 1;
	public static final int WS_DEFAULT_ID_AGENCIA = 0; 
	public static final int WS_DEFAULT_ORDEN = 0;
	/**
	 * The date, destination, year, month and timestamp defaults all use -1, which is not a real
	 * month or year. Code comparing against these constants can therefore tell an unset field from
	 * a set one.
	 */
	public static final int WS_DEFAULT_FILTRO_FECHA = -1;
	public static final int WS_DEFAULT_FILTRO_DESTINO = -1;
	public static final int WS_DEFAULT_ANYO = -1;
	public static final int WS_DEFAULT_MES = -1;
	public static final int WS_DEFAULT_TIMESTAMP = -1;
	/**
	 * Unlike the constants around them, this device default and the push token below are not
	 * final. Any code can reassign them at run time, and every later reader sees the new value.
	 */
	public static int WS_DEFAULT_DEVICE = 1;
	public static String WS_DEFAULT_TOKEN_PUSH = "000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";
	
	// Tipos WebService
	public static final int WS_ACTION_FROM_ENTIDAD = 0;
	public static final int WS_ACTION_FROM_OFERTA = 1;
	public static final int WS_ACTION_FROM_VIAJE = 2;
	
	// Tipos WebView
	public static final String WV_LINK = "enlace"; 
	
	//Tipos de contacto en redes sociales
	
	public static final int WS_TIPO_FACEBOOK = 1;
	public static final int WS_TIPO_TWITTER = 2;
	
	//Zoom Fragment
	public static final String ZOOM_DESDE_ENTIDAD_ID = "idEntidad";
	public static final String ZOOM_DESDE_ENTIDAD = "desde_entidad";
	public static final String ZOOM_DESDE_ESPECIE_POS = "posFotoEspecie";
	
	//Intent Viajes
	public static final String AGENCIA_DESDE_VIAJE = "infinito";
	
	public static final String CALLOUTLINK = "user";
	
	//Codigos Get
	public static final String HASHTAG = "hashtag";
	/**
	 * Keys for ids and names passed between screens; the writing side and the reading side must
	 * use the same constant for a value to arrive.
	 */
	public static final String ID_ESPECIE = "idEspecie";
	public static final String NAME_ESPECIE = "nameEspecie";
	public static final String ID_SORTEO = "idSorteo";
	public static final String ID_OFERTA = "idOferta";
	public static final String ID_TIENDA = "idTienda";
	public static final String ID_VIAJE = "idViaje";
	public static final String ID_AGENCIA = "idAgencia";
	public static final String ID_CENTRO = "idCentro";
	public static final String ID_COLABORADOR = "idColaborador";
	public static final String ID_FAMILIA = "idFamilia";
	public static final String NAME_FAMILIA = "nameFamilia";
	public static final String ID_CAMARA = "idCamara";
    public static final String ID_PECIOPUNTO = "idPecioPunto";
    /**
     * CAT_PUNTO and CAT_PECIO are also mutable statics, unlike the final keys around them.
     */
    public static int CAT_PUNTO = 1;
    public static int CAT_PECIO = 2;



    public static final String ANALYTICS_CATEGORY = "cat";
	public static final String ANALYTICS_ACTION = "act";
	public static final String ANALYTICS_LABEL = "lab";
	
	public static final int ACTIVITY_FILTRO = 587;
	
	//Filtro destino
	public static final String FILTRO_TEXTO = "filtros_texto";
	public static final String FILTRO_CATEGORIA = "filtros_categoria";
	public static final String FILTRO_DESTINO = "filtros_destino";
	public static final String FILTRO_ANIO = "filtros_anio";
	public static final String FILTRO_MES = "filtros_mes";
	
	public static final int ORDEN_FILTRO_DESTINO = 0;
	public static final int ORDEN_FILTRO_FECHA = 1;
	
	
	/**
	 * ---------- DEFINICIÓN DE LOS TIPOS DE ACCIÓN DEL WEBSERVICE ----------
	 */
	public static final int WS_ACTION_ULTIMA_VISITA = 1;
	/**
	 * With WS_ACTION_ULTIMA_VISITA above, the action codes run from 1 to 14 without gaps, and
	 * WS_ACTION_RUTA continues the sequence, so a new action needs 15 or higher.
	 */
	public static final int WS_ACTION_ADD_FAVORITO = 2;
	public static final int WS_ACTION_DELETE_FAVORITO = 3;
	public static final int WS_ACTION_ADD_LIKE = 4;
	public static final int WS_ACTION_DELETE_LIKE = 5;
	public static final int WS_ACTION_LIST_CHILD = 6;
	public static final int WS_ACTION_MAIL = 7;
	public static final int WS_ACTION_WEB = 8;
	public static final int WS_ACTION_PHONE = 9;
	public static final int WS_ACTION_FACEBOOK = 10;
	public static final int WS_ACTION_TWITTER = 11;
	public static final int WS_ACTION_PUBLISH_FACEBOOK = 12;
	public static final int WS_ACTION_PUBLISH_TWITTER = 13;

	public static final int WS_ACTION_RUTA= 14;

	
	//SHARED PREFFERENCES
	public static final String SHARED_PREF_TABLERO="TableroPrefs";
	public static final String SHARED_PREF_NUM_TABLERO = "numTablero";
	
	public static final String LISTA_DESDE_FAVORITAS = "desde_favoritas";
	
	public static final String TIENDA_DESDE_OFERTAS = "desde_ofertas";
	
	//LOCATION
	public static final int MY_PERMISSIONS_REQUEST_FINE_LOCATION = 69;
    /**
     * The location permission request uses 69 and the settings check uses 70; keeping them
     * different lets one result handler tell the two apart.
     */
    public static final int REQUEST_CHECK_SETTINGS = 70;
	
    
}
