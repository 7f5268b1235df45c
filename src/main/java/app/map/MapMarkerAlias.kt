package app.map

/** The logbook map (app.adapter.ProfileListener) names the clustering marker app.map.MapMarker. */
typealias MapMarker = app.maps.clustering.MapMarker
