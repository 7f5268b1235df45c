/*
 * Converts Place objects to and from rows of one SQLCipher table that holds both points of
 * interest and professionals. fromCursor reads the cursor's current row and branches on the stored
 * type column: 2 builds a professional place, and any other value builds a POI place.
 * toContentValues goes the other way, switching on the Place's type. It fills the columns the
 * matching read branch expects, plus a KEY_internalId that prefixes professional ids with "pro-".
 * Fields that have no column come back as zero ids, empty strings or null.
 */
package app.mapping;

import android.content.ContentValues;

import com.brivovik.dat.models.location.City;
import com.brivovik.dat.models.location.Province;
import com.brivovik.dat.models.media.Media;
import com.brivovik.dat.models.place.Country;
import com.brivovik.dat.models.place.Place;
import com.brivovik.dat.models.place.PoiCategory;
import com.brivovik.dat.models.place.SimplePoi;
import com.brivovik.dat.models.user.Keyword;
import com.brivovik.dat.models.user.SimpleProfessional;

import app.startup.IllegalPlaceTypeException;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;

import text.NumberParser;

public abstract class PlaceMapper {
    /**
     * Reads only the current row, so the caller must have positioned the cursor first.
     * getColumnIndexOrThrow makes a missing column fail with IllegalArgumentException instead of
     * reading a wrong index.
     */
    public static Place fromCursor(Cursor cursor) {
        int type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
        // Types 0 and 1 are both POIs and differ only by category, which is read from its own
        // column, so the type value is not needed further in this branch.
        if (type != 2) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            String city = cursor.getString(cursor.getColumnIndexOrThrow("city"));
            double latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"));
            double longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"));
            String image = cursor.getString(cursor.getColumnIndexOrThrow("image"));
            // Only the image URL is stored, and the second Media argument is rebuilt as 0.
            Media media = new Media(image, 0L);
            String countryName = cursor.getString(cursor.getColumnIndexOrThrow("country"));
            // Only the country name survives the round trip; the other Country fields come back as
            // 0 and empty strings.
            Country country = new Country(0L, 0L, "", "", countryName);
            long categoryId = cursor.getLong(cursor.getColumnIndexOrThrow("category"));
            PoiCategory poiCategory = new PoiCategory("", categoryId);
            // Only exactly 1 counts as true; 0 or any other stored integer gives false. The liked
            // flag below follows the same rule.
            boolean active = cursor.getInt(cursor.getColumnIndexOrThrow("isActive")) == 1;
            int ratings = cursor.getInt(cursor.getColumnIndexOrThrow("ratings"));
            double ratingsAverage = cursor.getDouble(cursor.getColumnIndexOrThrow("ratingsAverage"));
            int liked = cursor.getInt(cursor.getColumnIndexOrThrow("liked"));
            return new Place(new SimplePoi(id, name, city, latitude, longitude, media, country, poiCategory, active, null, ratings, ratingsAverage, liked == 1));
        }
        ArrayList<Keyword> keywords = new ArrayList<>();
        String keywordsText = cursor.getString(cursor.getColumnIndexOrThrow("keywords"));
        int position = 0;
        // Splits the comma-separated keywords column, and each piece becomes a Keyword carrying
        // its zero-based position, e.g. "a,b" yields ("a", 0) and ("b", 1).
        for (String keyword : (List<String>) NumberParser.split(keywordsText, new String[]{","}, 0, 6)) {
            keywords.add(new Keyword(keyword, position));
            position++;
        }
        long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
        String alias = cursor.getString(cursor.getColumnIndexOrThrow("alias"));
        String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        int ratings = cursor.getInt(cursor.getColumnIndexOrThrow("ratings"));
        double ratingsAverage = cursor.getDouble(cursor.getColumnIndexOrThrow("ratingsAverage"));
        City city;
        // A null city column leaves the professional with no City. Otherwise the name is wrapped
        // with a zero id and an empty Province.
        if (cursor.getString(cursor.getColumnIndexOrThrow("city")) != null) {
            String cityName = cursor.getString(cursor.getColumnIndexOrThrow("city"));
            city = new City(0L, cityName, new Province("", 0L));
        } else {
            city = null;
        }
        // Boxed so the professional receives objects; a null column reads back as null, not 0.0.
        Double latitude = cursor.isNull(cursor.getColumnIndexOrThrow("latitude")) ? null : Double.valueOf(cursor.getDouble(cursor.getColumnIndexOrThrow("latitude")));
        Double longitude = cursor.isNull(cursor.getColumnIndexOrThrow("longitude")) ? null : Double.valueOf(cursor.getDouble(cursor.getColumnIndexOrThrow("longitude")));
        String image = cursor.getString(cursor.getColumnIndexOrThrow("image"));
        SimpleProfessional professional = new SimpleProfessional(id, alias, name, ratings, ratingsAverage, city, latitude, longitude, image, keywords, null);
        // The professional's alias, read back from the built object, becomes the Place's third
        // argument, and the POI slot is null.
        return new Place(null, professional, professional.getAlias(), Place.PlaceType.PROFESSIONAL);
    }

    /**
     * The keys written here are the columns that fromCursor reads, plus KEY_internalId.
     */
    public static ContentValues toContentValues(Place place) {
        ContentValues contentValues = new ContentValues();
        Place.PlaceType type = place.getType();
        switch (type) {
            case POI: {
                SimplePoi poi = place.getPoi();
                // POI internal ids are the bare numeric id, whereas professionals get a "pro-"
                // text prefix, so a POI and a professional that share an id still get distinct
                // keys.
                contentValues.put("KEY_internalId", Long.valueOf(poi.getId()));
                // Stored type: 0 for a POI of category 1, 1 for any other POI, 2 for a professional
                contentValues.put("type", Integer.valueOf(place.getPoi().getCategory().getId() == 1 ? 0 : 1));
                contentValues.put("id", Long.valueOf(place.getPoi().getId()));
                contentValues.put("name", place.getPoi().getName());
                contentValues.put("city", place.getPoi().getCity());
                contentValues.put("country", place.getPoi().getCountry().getName());
                contentValues.put("category", Long.valueOf(place.getPoi().getCategory().getId()));
                // Stored as a Boolean, which fromCursor reads back by comparing the integer to 1.
                contentValues.put("isActive", Boolean.valueOf(place.getPoi().isActive()));
                contentValues.put("latitude", Double.valueOf(place.getPoi().getLatitude()));
                contentValues.put("longitude", Double.valueOf(place.getPoi().getLongitude()));
                Media image = place.getPoi().getImage();
                // A POI without an image stores a null URL rather than throwing.
                contentValues.put("image", image != null ? image.getUrl() : null);
                contentValues.put("ratings", Integer.valueOf(place.getPoi().getRatings()));
                contentValues.put("ratingsAverage", Double.valueOf(place.getPoi().getRatingsAverage()));
                contentValues.put("liked", Boolean.valueOf(place.getPoi().getLiked()));
                break;
            }
            case PROFESSIONAL: {
                SimpleProfessional professional = place.getProfessional();
                contentValues.put("KEY_internalId", "pro-" + professional.getId());
                // The value 2 is the one fromCursor branches on to rebuild a professional rather
                // than a POI.
                contentValues.put("type", (Integer) 2);
                contentValues.put("id", Long.valueOf(place.getProfessional().getId()));
                // The commercial name is stored under name and returns as the third
                // SimpleProfessional constructor argument on read.
                contentValues.put("name", place.getProfessional().getCommercialName());
                contentValues.put("alias", place.getProfessional().getAlias());
                City city = place.getProfessional().getCity();
                contentValues.put("city", city != null ? city.getName() : null);
                // If a coordinate getter yields null, the column is stored as null, and
                // fromCursor's isNull check turns it back into null.
                contentValues.put("latitude", place.getProfessional().getLatitude());
                contentValues.put("longitude", place.getProfessional().getLongitude());
                contentValues.put("image", place.getProfessional().getProfileUrl());
                contentValues.put("ratings", Integer.valueOf(place.getProfessional().getRatings()));
                contentValues.put("ratingsAverage", Double.valueOf(place.getProfessional().getRatingsAverage()));
                // fromCursor splits this column on commas to rebuild the keyword list in order.
                contentValues.put("keywords", place.getProfessional().getKeywordsText());
                break;
            }
            default:
                // Any PlaceType other than POI or PROFESSIONAL is rejected with
                // IllegalPlaceTypeException, so no partial row is built.
                throw new IllegalPlaceTypeException();
        }
        return contentValues;
    }
}
