/*
 * Holds optional dive details for a log entry: access, dive type, tank, gas mix, suit,
 * accessories, ballast, conditions and free notes. They are kept as mutable fields, and the class
 * moves them between Android components through Parcelable. Most fields are nullable, with null
 * meaning "not filled in". The three string lists are instead checked non-null by the main
 * constructor and start empty. The no-argument constructor builds the blank state that hasContent
 * tests against, so the two must change together. writeToParcel and Creator.createFromParcel must
 * handle fields in one identical order with matching 0/1 presence flags, and the nested enums list
 * the allowed choices.
 */
package com.brivovik.dat.models.logbook;

import util.StringFormatter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.enums.EnumEntriesKt;

import com.google.gson.annotations.SerializedName;

import kotlin.text.StringsKt;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.enums.EnumEntries;

/**
 * equals, hashCode and toString all cover the same 23 fields, and every field has a public setter.
 * An instance used as a key in a hash-based collection therefore gets a different hash if any
 * field is changed after insertion.
 */
public final class LogBookOtherData implements Parcelable {
    private Access access;
    /**
     * Starts as Type.BOTTLE instead of null, and hasContent counts BOTTLE as the empty value.
     * Switching to APNEA alone is therefore enough to make the object count as filled in.
     */
    private Type type;
    private BottleType bottleType;
    private BottleCapacity bottleCapacity;
    private BottleModel bottleModel;
    /**
     * Each pressure is stored as given, with no range or unit check, and initialPressure is not
     * compared with finalPressure anywhere in this class.
     */
    private Double initialPressure;
    private Double finalPressure;
    private BottleGas bottleGas;
    /**
     * The three gas fractions are independent nullable values, and nothing here checks them
     * against bottleGas or requires them to add up to a total.
     */
    private Double o2;
    private Double n2;
    private Double he;
    /**
     * A primitive, so it can never be null. It is parcelled as a bare 1 or 0 with no presence
     * flag, unlike the nullable fields.
     */
    private boolean deco;
    /**
     * Plain strings rather than Suit constants, so any value can be stored. The list must not be
     * null, because hasContent, hashCode and equals-driven code call methods on it directly.
     */
    private List<String> suit;
    private SuitSize suitSize;
    /**
     * Same non-null rule as suit. The list is parcelled with writeStringList and read back as a
     * new ArrayList.
     */
    private List<String> accessories;
    private Double ballast;
    /**
     * Same non-null rule as suit and accessories. An empty list counts as "not filled in" for
     * hasContent.
     */
    private List<String> diveTypes;
    private Sky sky;
    private Visibility visibility;
    private Sea sea;
    private Double temperature;
    private Double thermoclimate;
    private String notes;
    public final void setAccess(Access access) {
        this.access = access;
    }
    public final void setType(Type type) {
        this.type = type;
    }
    public final void setBottleType(BottleType bottleType) {
        this.bottleType = bottleType;
    }
    public final void setBottleCapacity(BottleCapacity bottleCapacity) {
        this.bottleCapacity = bottleCapacity;
    }
    public final void setBottleModel(BottleModel bottleModel) {
        this.bottleModel = bottleModel;
    }
    public final void setInitialPressure(Double initialPressure) {
        this.initialPressure = initialPressure;
    }
    public final void setFinalPressure(Double finalPressure) {
        this.finalPressure = finalPressure;
    }
    public final void setBottleGas(BottleGas bottleGas) {
        this.bottleGas = bottleGas;
    }
    public final void setO2(Double o2) {
        this.o2 = o2;
    }
    public final void setN2(Double n2) {
        this.n2 = n2;
    }
    public final void setHe(Double he) {
        this.he = he;
    }
    public final void setDeco(boolean deco) {
        this.deco = deco;
    }
    /**
     * Assigns the list as given with no null check, unlike the constructor. Passing null here
     * makes later hasContent, hashCode or writeToParcel calls fail, so callers must pass an empty
     * list instead.
     */
    public final void setSuit(List<String> suit) {
        this.suit = suit;
    }
    public final void setSuitSize(SuitSize suitSize) {
        this.suitSize = suitSize;
    }
    public final void setAccessories(List<String> accessories) {
        this.accessories = accessories;
    }
    public final void setBallast(Double ballast) {
        this.ballast = ballast;
    }
    public final void setDiveTypes(List<String> diveTypes) {
        this.diveTypes = diveTypes;
    }
    public final void setSky(Sky sky) {
        this.sky = sky;
    }
    public final void setVisibility(Visibility visibility) {
        this.visibility = visibility;
    }
    public final void setSea(Sea sea) {
        this.sea = sea;
    }
    public final void setTemperature(Double temperature) {
        this.temperature = temperature;
    }
    public final void setThermoclimate(Double thermoclimate) {
        this.thermoclimate = thermoclimate;
    }
    public final void setNotes(String notes) {
        this.notes = notes;
    }
    /**
     * Only the three lists are validated. Intrinsics.checkNotNullParameter throws before any field
     * is assigned, so a null list never produces a half-built object, while every other argument
     * may be null.
     */
    public LogBookOtherData(Access access, Type type, BottleType bottleType, BottleCapacity bottleCapacity, BottleModel bottleModel, Double initialPressure, Double finalPressure, BottleGas bottleGas, Double o2, Double n2, Double he, boolean deco, List<String> suit, SuitSize suitSize, List<String> accessories, Double ballast, List<String> diveTypes, Sky sky, Visibility visibility, Sea sea, Double temperature, Double thermoclimate, String notes) {
        Intrinsics.checkNotNullParameter(suit, "suit");
        Intrinsics.checkNotNullParameter(accessories, "accessories");
        Intrinsics.checkNotNullParameter(diveTypes, "diveTypes");
        this.access = access;
        this.type = type;
        this.bottleType = bottleType;
        this.bottleCapacity = bottleCapacity;
        this.bottleModel = bottleModel;
        this.initialPressure = initialPressure;
        this.finalPressure = finalPressure;
        this.bottleGas = bottleGas;
        this.o2 = o2;
        this.n2 = n2;
        this.he = he;
        this.deco = deco;
        this.suit = suit;
        this.suitSize = suitSize;
        this.accessories = accessories;
        this.ballast = ballast;
        this.diveTypes = diveTypes;
        this.sky = sky;
        this.visibility = visibility;
        this.sea = sea;
        this.temperature = temperature;
        this.thermoclimate = thermoclimate;
        this.notes = notes;
    }
    /**
     * Builds the blank form: type BOTTLE, deco false, the shared Kotlin EmptyList for all three
     * lists, and null for everything else. EmptyList is read-only, so a caller must replace a list
     * through its setter rather than adding to the list returned by the getter.
     */
    public LogBookOtherData() {
        this(null, Type.BOTTLE, null, null, null, null, null, null, null, null, null, false, EmptyList.INSTANCE, null, EmptyList.INSTANCE, null, EmptyList.INSTANCE, null, null, null, null, null, null);
    }

    public final Access getAccess() {
        return this.access;
    }

    /**
     * Returns the held list itself, not a copy. Changes made to a mutable list obtained this way
     * alter this object's equality and hash.
     */
    public final List<String> getAccessories() {
        return this.accessories;
    }

    public final Double getBallast() {
        return this.ballast;
    }

    public final BottleCapacity getBottleCapacity() {
        return this.bottleCapacity;
    }

    public final BottleGas getBottleGas() {
        return this.bottleGas;
    }

    public final BottleModel getBottleModel() {
        return this.bottleModel;
    }

    public final BottleType getBottleType() {
        return this.bottleType;
    }

    /** The same as getDeco() (ApiRequestFactory.buildLogBookJson reads it under this name). */
    public final boolean isDeco() {
        return getDeco();
    }

    /**
     * Backs isDeco as well, so both names always report the same stored flag.
     */
    public final boolean getDeco() {
        return this.deco;
    }

    public final List<String> getDiveTypes() {
        return this.diveTypes;
    }

    public final Double getFinalPressure() {
        return this.finalPressure;
    }

    public final Double getHe() {
        return this.he;
    }

    public final Double getInitialPressure() {
        return this.initialPressure;
    }

    public final Double getN2() {
        return this.n2;
    }

    public final String getNotes() {
        return this.notes;
    }

    public final Double getO2() {
        return this.o2;
    }

    public final Sea getSea() {
        return this.sea;
    }

    public final Sky getSky() {
        return this.sky;
    }

    public final List<String> getSuit() {
        return this.suit;
    }

    public final SuitSize getSuitSize() {
        return this.suitSize;
    }

    public final Double getTemperature() {
        return this.temperature;
    }

    public final Double getThermoclimate() {
        return this.thermoclimate;
    }

    public final Type getType() {
        return this.type;
    }

    public final Visibility getVisibility() {
        return this.visibility;
    }

    // False only while every field still holds its default and the notes are empty or blank.
    public final boolean hasContent() {
        // Example: a new LogBookOtherData() with notes "   " passes every check here, and then the
        // blank-notes test returns false. Setting ballast to 0.0 makes ballast non-null, so the
        // method returns true even though the value is zero.
        if (this.access == null && this.type == Type.BOTTLE && this.bottleType == null && this.bottleCapacity == null && this.bottleModel == null && this.initialPressure == null && this.finalPressure == null && this.bottleGas == null && this.o2 == null && this.n2 == null && this.he == null && !this.deco && this.suit.isEmpty() && this.suitSize == null && this.accessories.isEmpty() && this.ballast == null && this.diveTypes.isEmpty() && this.sky == null && this.visibility == null && this.sea == null && this.temperature == null && this.thermoclimate == null) {
            String notes = this.notes;
            // StringsKt.isBlank treats whitespace-only text as blank, so notes of only spaces or
            // newlines still count as empty.
            if (notes == null || StringsKt.isBlank(notes)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Access access = this.access;
        int result = (access == null ? 0 : access.hashCode()) * 31;
        Type type = this.type;
        result = (result + (type == null ? 0 : type.hashCode())) * 31;
        BottleType bottleType = this.bottleType;
        result = (result + (bottleType == null ? 0 : bottleType.hashCode())) * 31;
        BottleCapacity bottleCapacity = this.bottleCapacity;
        result = (result + (bottleCapacity == null ? 0 : bottleCapacity.hashCode())) * 31;
        BottleModel bottleModel = this.bottleModel;
        result = (result + (bottleModel == null ? 0 : bottleModel.hashCode())) * 31;
        Double initialPressure = this.initialPressure;
        result = (result + (initialPressure == null ? 0 : initialPressure.hashCode())) * 31;
        Double finalPressure = this.finalPressure;
        result = (result + (finalPressure == null ? 0 : finalPressure.hashCode())) * 31;
        BottleGas bottleGas = this.bottleGas;
        result = (result + (bottleGas == null ? 0 : bottleGas.hashCode())) * 31;
        Double o2 = this.o2;
        result = (result + (o2 == null ? 0 : o2.hashCode())) * 31;
        Double n2 = this.n2;
        result = (result + (n2 == null ? 0 : n2.hashCode())) * 31;
        Double he = this.he;
        // Mixes in deco as 1231 for true and 1237 for false, the same values Boolean.hashCode
        // uses, before the multiplication for the next field.
        result = ((result + (he == null ? 0 : he.hashCode())) * 31 + (this.deco ? 1231 : 1237)) * 31;
        // The lists have no null branch because the constructor guarantees them. The list's own
        // hashCode depends on its elements and their order.
        result = (this.suit.hashCode() + result) * 31;
        SuitSize suitSize = this.suitSize;
        result = (result + (suitSize == null ? 0 : suitSize.hashCode())) * 31;
        result = (this.accessories.hashCode() + result) * 31;
        Double ballast = this.ballast;
        result = (result + (ballast == null ? 0 : ballast.hashCode())) * 31;
        result = (this.diveTypes.hashCode() + result) * 31;
        Sky sky = this.sky;
        result = (result + (sky == null ? 0 : sky.hashCode())) * 31;
        Visibility visibility = this.visibility;
        result = (result + (visibility == null ? 0 : visibility.hashCode())) * 31;
        Sea sea = this.sea;
        result = (result + (sea == null ? 0 : sea.hashCode())) * 31;
        Double temperature = this.temperature;
        result = (result + (temperature == null ? 0 : temperature.hashCode())) * 31;
        Double thermoclimate = this.thermoclimate;
        result = (result + (thermoclimate == null ? 0 : thermoclimate.hashCode())) * 31;
        String notes = this.notes;
        // The last field is added without a trailing multiplication by 31, which closes the chain.
        return result + (notes != null ? notes.hashCode() : 0);
    }

    @Override
    public final String toString() {
        Access access = this.access;
        Type type = this.type;
        BottleType bottleType = this.bottleType;
        BottleCapacity bottleCapacity = this.bottleCapacity;
        BottleModel bottleModel = this.bottleModel;
        Double initialPressure = this.initialPressure;
        Double finalPressure = this.finalPressure;
        BottleGas bottleGas = this.bottleGas;
        Double o2 = this.o2;
        Double n2 = this.n2;
        Double he = this.he;
        boolean deco = this.deco;
        List<String> suit = this.suit;
        SuitSize suitSize = this.suitSize;
        List<String> accessories = this.accessories;
        Double ballast = this.ballast;
        List<String> diveTypes = this.diveTypes;
        Sky sky = this.sky;
        Visibility visibility = this.visibility;
        Sea sea = this.sea;
        Double temperature = this.temperature;
        Double thermoclimate = this.thermoclimate;
        String notes = this.notes;
        StringBuilder sb = new StringBuilder("LogBookOtherData(access=");
        sb.append(access);
        sb.append(", type=");
        sb.append(type);
        sb.append(", bottleType=");
        sb.append(bottleType);
        sb.append(", bottleCapacity=");
        sb.append(bottleCapacity);
        sb.append(", bottleModel=");
        sb.append(bottleModel);
        sb.append(", initialPressure=");
        sb.append(initialPressure);
        sb.append(", finalPressure=");
        sb.append(finalPressure);
        sb.append(", bottleGas=");
        sb.append(bottleGas);
        sb.append(", o2=");
        sb.append(o2);
        sb.append(", n2=");
        sb.append(n2);
        sb.append(", he=");
        sb.append(he);
        sb.append(", deco=");
        sb.append(deco);
        sb.append(", suit=");
        sb.append(suit);
        sb.append(", suitSize=");
        sb.append(suitSize);
        sb.append(", accessories=");
        sb.append(accessories);
        sb.append(", ballast=");
        sb.append(ballast);
        sb.append(", diveTypes=");
        sb.append(diveTypes);
        sb.append(", sky=");
        sb.append(sky);
        sb.append(", visibility=");
        sb.append(visibility);
        sb.append(", sea=");
        sb.append(sea);
        sb.append(", temperature=");
        sb.append(temperature);
        sb.append(", thermoclimate=");
        sb.append(thermoclimate);
        sb.append(", notes=");
        // Hands the builder, the notes value and the closing ")" to
        // StringFormatter.appendAndToString, which produces the returned string.
        return StringFormatter.appendAndToString(sb, notes, ")");
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        // A reference check first gives a quick answer for comparing an object with itself.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogBookOtherData)) {
            return false;
        }
        LogBookOtherData logBookOtherData = (LogBookOtherData) obj;
        // Enums are compared with ==, which is exact because each constant is a single instance.
        // Doubles, lists and notes go through Intrinsics.areEqual, which handles null on either
        // side and then uses equals. Double.equals treats 0.0 and -0.0 as different and NaN as
        // equal to NaN, so a temperature of 0.0 does not equal one of -0.0.
        return this.access == logBookOtherData.access && this.type == logBookOtherData.type && this.bottleType == logBookOtherData.bottleType && this.bottleCapacity == logBookOtherData.bottleCapacity && this.bottleModel == logBookOtherData.bottleModel && Intrinsics.areEqual(this.initialPressure, logBookOtherData.initialPressure) && Intrinsics.areEqual(this.finalPressure, logBookOtherData.finalPressure) && this.bottleGas == logBookOtherData.bottleGas && Intrinsics.areEqual(this.o2, logBookOtherData.o2) && Intrinsics.areEqual(this.n2, logBookOtherData.n2) && Intrinsics.areEqual(this.he, logBookOtherData.he) && this.deco == logBookOtherData.deco && Intrinsics.areEqual(this.suit, logBookOtherData.suit) && this.suitSize == logBookOtherData.suitSize && Intrinsics.areEqual(this.accessories, logBookOtherData.accessories) && Intrinsics.areEqual(this.ballast, logBookOtherData.ballast) && Intrinsics.areEqual(this.diveTypes, logBookOtherData.diveTypes) && this.sky == logBookOtherData.sky && this.visibility == logBookOtherData.visibility && this.sea == logBookOtherData.sea && Intrinsics.areEqual(this.temperature, logBookOtherData.temperature) && Intrinsics.areEqual(this.thermoclimate, logBookOtherData.thermoclimate) && Intrinsics.areEqual(this.notes, logBookOtherData.notes);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        Access access = this.access;
        if (access == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // Enums are written by name(), not by their lowercase text, because the reader
            // restores them with valueOf. Renaming a constant therefore breaks reading any parcel
            // that holds the old name.
            parcel.writeString(access.name());
        }
        Type type = this.type;
        if (type == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeString(type.name());
        }
        BottleType bottleType = this.bottleType;
        if (bottleType == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeString(bottleType.name());
        }
        BottleCapacity bottleCapacity = this.bottleCapacity;
        if (bottleCapacity == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeString(bottleCapacity.name());
        }
        BottleModel bottleModel = this.bottleModel;
        if (bottleModel == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeString(bottleModel.name());
        }
        Double initialPressure = this.initialPressure;
        if (initialPressure == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // Doubles are written with writeDouble after the flag, so a present value of 0.0 stays
            // distinct from a missing one.
            parcel.writeDouble(initialPressure.doubleValue());
        }
        Double finalPressure = this.finalPressure;
        if (finalPressure == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(finalPressure.doubleValue());
        }
        BottleGas bottleGas = this.bottleGas;
        if (bottleGas == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeString(bottleGas.name());
        }
        Double o2 = this.o2;
        if (o2 == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(o2.doubleValue());
        }
        Double n2 = this.n2;
        if (n2 == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(n2.doubleValue());
        }
        Double he = this.he;
        if (he == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(he.doubleValue());
        }
        // Written as a bare int with no presence flag. The reader turns any nonzero value back
        // into true.
        parcel.writeInt(this.deco ? 1 : 0);
        // String lists carry no presence flag, since writeStringList records the size and elements
        // itself and the constructor guarantees the list is not null.
        parcel.writeStringList(this.suit);
        SuitSize suitSize = this.suitSize;
        if (suitSize == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeString(suitSize.name());
        }
        parcel.writeStringList(this.accessories);
        Double ballast = this.ballast;
        if (ballast == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(ballast.doubleValue());
        }
        parcel.writeStringList(this.diveTypes);
        Sky sky = this.sky;
        if (sky == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeString(sky.name());
        }
        Visibility visibility = this.visibility;
        if (visibility == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeString(visibility.name());
        }
        Sea sea = this.sea;
        if (sea == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeString(sea.name());
        }
        Double temperature = this.temperature;
        if (temperature == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(temperature.doubleValue());
        }
        Double thermoclimate = this.thermoclimate;
        if (thermoclimate == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(thermoclimate.doubleValue());
        }
        // Notes are written last and without a flag, because writeString can carry null by itself.
        parcel.writeString(this.notes);
    }
    /**
     * Android looks up a public static field named CREATOR to rebuild Parcelable objects, so this
     * field must keep this name.
     */
    public static final Parcelable.Creator<LogBookOtherData> CREATOR = new LogBookOtherData.Creator();
    /**
     * The SerializedName values make Gson read and write these constants as their lowercase
     * strings. The text field holds the same string for code that needs it without Gson. The same
     * pattern repeats in the enums below that carry the annotation.
     */
    public enum Access {
        @SerializedName("beach") BEACH("beach"),
        @SerializedName("boat") BOAT("boat");

        /**
         * Returns a list of all constants in declaration order, built once from values() when the
         * enum is initialised.
         */
        public static final EnumEntries getEntries() {
            return entries;
        }

        /**
         * Initialised after the enum constants exist, so values() already holds every constant at
         * this point.
         */
        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
        private final String text;

        Access(String text) {
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }
    }
    /**
     * BOTTLE is the default that the no-argument constructor and hasContent rely on, so renaming
     * or removing it affects both.
     */
    public enum Type {
        @SerializedName("bottle") BOTTLE("bottle"),
        @SerializedName("apnea") APNEA("apnea");

        public static final EnumEntries getEntries() {
            return entries;
        }

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
        private final String text;

        Type(String text) {
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }
    }
    public enum BottleType {
        @SerializedName("steel") STEEL("steel"),
        @SerializedName("aluminium") ALUMINIUM("aluminium");

        public static final EnumEntries getEntries() {
            return entries;
        }

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
        private final String text;

        BottleType(String text) {
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }
    }
    /**
     * The constant names and the serialized strings differ. Gson and getText use "10", "12" and
     * "15", while parcels store L10, L12 and L15 through name().
     */
    public enum BottleCapacity {
        @SerializedName("10") L10("10"),
        @SerializedName("12") L12("12"),
        @SerializedName("15") L15("15");

        public static final EnumEntries getEntries() {
            return entries;
        }

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
        private final String text;

        BottleCapacity(String text) {
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }
    }
    public enum BottleModel {
        @SerializedName("bi") BI("bi"),
        @SerializedName("pony") PONY("pony"),
        @SerializedName("other") OTHER("other");

        public static final EnumEntries getEntries() {
            return entries;
        }

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
        private final String text;

        BottleModel(String text) {
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }
    }
    public enum BottleGas {
        @SerializedName("air") AIR("air"),
        @SerializedName("nitrox") NITROX("nitrox"),
        @SerializedName("trimix") TRIMIX("trimix"),
        @SerializedName("heliox") HELIOX("heliox");

        public static final EnumEntries getEntries() {
            return entries;
        }

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
        private final String text;

        BottleGas(String text) {
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }
    }
    /**
     * The suit field holds strings rather than these constants. The text values, such as
     * "semi_dry", are the strings a caller would put into that list.
     */
    public enum Suit {
        @SerializedName("damp") DAMP("damp"),
        @SerializedName("semi_dry") SEMI_DRY("semi_dry"),
        @SerializedName("dry") DRY("dry"),
        @SerializedName("shorty") SHORTY("shorty"),
        @SerializedName("no_suit") NO_SUIT("no_suit");

        public static final EnumEntries getEntries() {
            return entries;
        }

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
        private final String text;

        Suit(String text) {
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }
    }
    /**
     * As with BottleCapacity, Gson uses the bare numbers "3", "5" and "7", while the parcel stores
     * MM3, MM5 or MM7.
     */
    public enum SuitSize {
        @SerializedName("3") MM3("3"),
        @SerializedName("5") MM5("5"),
        @SerializedName("7") MM7("7");

        public static final EnumEntries getEntries() {
            return entries;
        }

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
        private final String text;

        SuitSize(String text) {
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }
    }
    /**
     * These constants carry no SerializedName, so Gson would use the constant name, such as HOOD,
     * wherever this enum is serialised directly. Only getText gives the lowercase string.
     */
    public enum Accessory {
        HOOD("hood"),
        GLOVES("gloves"),
        BOOTIES("booties"),
        THERMAL("thermal"),
        HEATABLE("heatable"),
        KNIFE("kinfe"),
        COMPASS("compass"),
        LANTERN("lantern"),
        COMPUTER("computer");

        public static final EnumEntries getEntries() {
            return entries;
        }

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
        private final String text;

        Accessory(String text) {
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }
    }
    /**
     * Like Accessory, there are no SerializedName annotations here. The diveTypes field stores
     * plain strings, so only getText links a constant to such a string.
     */
    public enum DiveType {
        FUN_DIVE("fun_dive"),
        NOCTURNAL("nocturnal"),
        CAVES("caves"),
        TRAINING("training"),
        ICE("ice"),
        MEDIA("media"),
        CLEANING("cleaning"),
        COURSE("course"),
        WRECKS("wrecks"),
        OTHER("other");

        public static final EnumEntries getEntries() {
            return entries;
        }

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
        private final String text;

        DiveType(String text) {
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }
    }
    public enum Sky {
        @SerializedName("clear") CLEAR("clear"),
        @SerializedName("clouds") CLOUDS("clouds"),
        @SerializedName("covered") COVERED("covered");

        public static final EnumEntries getEntries() {
            return entries;
        }

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
        private final String text;

        Sky(String text) {
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }
    }
    public enum Visibility {
        @SerializedName("very_good") VERY_GOOD("very_good"),
        @SerializedName("good") GOOD("good"),
        @SerializedName("bad") BAD("bad");

        public static final EnumEntries getEntries() {
            return entries;
        }

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
        private final String text;

        Visibility(String text) {
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }
    }
    public enum Sea {
        @SerializedName("calm") CALM("calm"),
        @SerializedName("flowing") FLOWING("flowing"),
        @SerializedName("swell") SWELL("swell"),
        @SerializedName("surge") SURGE("surge");

        public static final EnumEntries getEntries() {
            return entries;
        }

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
        private final String text;

        Sea(String text) {
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }
    }
    /**
     * Rebuilds an instance by calling the 23-argument constructor with values read straight from
     * the parcel.
     */
    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so each readInt flag and the read after it
            // happen in the same order writeToParcel wrote them. For example, a parcel holding 0
            // then 1,"BOTTLE" gives access null and type BOTTLE. The inverted test on
            // thermoclimate is equivalent to the others. An unknown enum name makes valueOf throw
            // IllegalArgumentException.
            return new LogBookOtherData(parcel.readInt() == 0 ? null : LogBookOtherData.Access.valueOf(parcel.readString()), parcel.readInt() == 0 ? null : LogBookOtherData.Type.valueOf(parcel.readString()), parcel.readInt() == 0 ? null : LogBookOtherData.BottleType.valueOf(parcel.readString()), parcel.readInt() == 0 ? null : LogBookOtherData.BottleCapacity.valueOf(parcel.readString()), parcel.readInt() == 0 ? null : LogBookOtherData.BottleModel.valueOf(parcel.readString()), parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()), parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()), parcel.readInt() == 0 ? null : LogBookOtherData.BottleGas.valueOf(parcel.readString()), parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()), parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()), parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()), parcel.readInt() == 0 ? false : true, parcel.createStringArrayList(), parcel.readInt() == 0 ? null : LogBookOtherData.SuitSize.valueOf(parcel.readString()), parcel.createStringArrayList(), parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()), parcel.createStringArrayList(), parcel.readInt() == 0 ? null : LogBookOtherData.Sky.valueOf(parcel.readString()), parcel.readInt() == 0 ? null : LogBookOtherData.Visibility.valueOf(parcel.readString()), parcel.readInt() == 0 ? null : LogBookOtherData.Sea.valueOf(parcel.readString()), parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()), parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null, parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            // Required by Parcelable.Creator so Android can allocate typed arrays, and the new
            // slots start out null.
            return new LogBookOtherData[size];
        }
    }
}
