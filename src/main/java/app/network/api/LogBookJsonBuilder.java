package app.network.api;

import com.brivovik.dat.models.logbook.LogBookOtherData;

import java.util.List;

import org.json.JSONObject;

/** The log book form's request body, under the name the log book editor calls (see ApiRequestFactory.buildLogBookJson). */
public final class LogBookJsonBuilder {
    private LogBookJsonBuilder() {
    }

    public static JSONObject build(boolean isPublic, String dateTime, double diveDeep, int diveTime, long locationId, Long proId, String comments, List companions, LogBookOtherData otherData) {
        return ApiRequestFactory.buildLogBookJson(isPublic, dateTime, diveDeep, diveTime, locationId, proId, comments, companions, otherData);
    }
}
