/*
 * Converts between packed ARGB colors and CAM16 appearance values, storing hue, chroma and
 * lightness J together with the derived J*, a* and b*. fromInt linearizes each channel, maps it
 * through XYZ into the CAM16 cone space under ClickHandler.DEFAULT, compresses the responses and
 * derives the values. fromJch builds the same record directly from J, chroma and hue. toInt runs
 * the inverse path and hands X, Y and Z to M.c.a; it takes its conditions from the caller, whereas
 * both factories always use DEFAULT.
 */
package app.color;

import android.graphics.Color;

public final class Cam16Color {
    public final float lightness;
    public final float hue;
    public final float chroma;
    public final float jStar;
    public final float aStar;
    public final float bStar;

    /**
     * Arguments arrive as hue, chroma, lightness, which is not the field order; all six are
     * floats, so swapped arguments still compile.
     */
    public Cam16Color(float hue, float chroma, float lightness, float jStar, float aStar, float bStar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.jStar = jStar;
        this.aStar = aStar;
        this.bStar = bStar;
    }

    public static Cam16Color fromInt(int color) {
        ClickHandler conditions = ClickHandler.DEFAULT;
        float redLinear = AlertKinds.linearized(Color.red(color));
        float greenLinear = AlertKinds.linearized(Color.green(color));
        float blueLinear = AlertKinds.linearized(Color.blue(color));
        // sRGB -> XYZ
        float[][] srgbToXyz = AlertKinds.SRGB_TO_XYZ;
        float[] xRow = srgbToXyz[0];
        float x = xRow[2] * blueLinear + (xRow[1] * greenLinear + xRow[0] * redLinear);
        float[] yRow = srgbToXyz[1];
        float y = yRow[2] * blueLinear + (yRow[1] * greenLinear + yRow[0] * redLinear);
        float[] zRow = srgbToXyz[2];
        float z = blueLinear * zRow[2] + (greenLinear * zRow[1] + redLinear * zRow[0]);
        // XYZ -> cone responses
        float[][] xyzToCam = AlertKinds.XYZ_TO_CAM16RGB;
        float[] rRow = xyzToCam[0];
        float rT = rRow[2] * z + (rRow[1] * y + rRow[0] * x);
        float[] gRow = xyzToCam[1];
        float gT = gRow[2] * z + (gRow[1] * y + gRow[0] * x);
        float[] bRow = xyzToCam[2];
        float bT = z * bRow[2] + (y * bRow[1] + x * bRow[0]);
        float[] rgbD = conditions.rgbD;
        float rD = rgbD[0] * rT;
        float gD = rgbD[1] * gT;
        float bD = rgbD[2] * bT;
        float fl = conditions.fl;
        // Taking the absolute value keeps the 0.42 power defined for negative adapted responses;
        // Math.signum restores the sign below, so -x maps to minus the result for x.
        float rAF = (float) Math.pow(Math.abs(rD) * fl / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gD) * fl / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bD) * fl / 100.0, 0.42);
        float rA = Math.signum(rD) * 400.0F * rAF / (rAF + 27.13F);
        float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
        float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);
        float redGreen = (float) (gA * -12.0 + rA * 11.0 + bA) / 11.0F;
        float yellowBlue = (float) (rA + gA - bA * 2.0) / 9.0F;
        float gA20 = gA * 20.0F;
        float u = (21.0F * bA + (rA * 20.0F + gA20)) / 20.0F;
        float p2 = (rA * 40.0F + gA20 + bA) / 20.0F;
        // atan2 yields degrees from -180 to 180, so -30 becomes 330 and hue lands in [0, 360).
        float hue = (float) Math.atan2(yellowBlue, redGreen) * 180.0F / 3.1415927F;
        if (hue < 0.0F) {
            hue += 360.0F;
        } else if (hue >= 360.0F) {
            hue -= 360.0F;
        }
        float hueRadians = 3.1415927F * hue / 180.0F;
        float ac = p2 * conditions.nbb;
        float aw = conditions.aw;
        float surroundFactor = conditions.surroundFactor;
        float j = (float) Math.pow(ac / aw, conditions.z * surroundFactor) * 100.0F;
        Math.sqrt(j / 100.0F);
        float awPlusFour = aw + 4.0F;
        // Hues below 20.14 are raised by 360 before the cosine, so a hue of 10 is evaluated as
        // 370.
        float t = (float) (Math.cos((hue < 20.14 ? hue + 360.0F : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * conditions.nc * conditions.ncb * (float) Math.sqrt(yellowBlue * yellowBlue + redGreen * redGreen) / (u + 0.305F);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, conditions.n), 0.73) * (float) Math.pow(t, 0.9);
        float chroma = alpha * (float) Math.sqrt(j / 100.0);
        float m = conditions.flRoot * chroma;
        Math.sqrt(alpha * surroundFactor / awPlusFour);
        // M* = ln(1 + 0.0228·M) × 43.85965, with 43.85965 ≈ 1/0.0228; M = 0 gives M* = 0, so a*
        // and b* are both 0 for zero chroma.
        float mStar = (float) Math.log(m * 0.0228F + 1.0F) * 43.85965F;
        double hueRadiansDouble = hueRadians;
        float aStar = mStar * (float) Math.cos(hueRadiansDouble);
        float bStar = mStar * (float) Math.sin(hueRadiansDouble);
        // J* is 1.7J/(1 + 0.007J); J = 50 gives 85 / 1.35 ≈ 62.96.
        return new Cam16Color(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), aStar, bStar);
    }

    public static Cam16Color fromJch(float j, float chroma, float hue) {
        ClickHandler conditions = ClickHandler.DEFAULT;
        float surroundFactor = conditions.surroundFactor;
        // Only flRoot comes from the conditions; J, chroma and hue are stored as given, so an
        // out-of-range hue is not wrapped here.
        double jRatio = j / 100.0;
        Math.sqrt(jRatio);
        float awPlusFour = conditions.aw + 4.0F;
        float m = conditions.flRoot * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(jRatio) * conditions.surroundFactor / awPlusFour);
        float mStar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965F;
        double hueRadians = 3.1415927F * hue / 180.0F;
        float aStar = mStar * (float) Math.cos(hueRadians);
        float bStar = mStar * (float) Math.sin(hueRadians);
        return new Cam16Color(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), aStar, bStar);
    }

    public final int toInt(ClickHandler conditions) {
        float chroma = this.chroma;
        float lightness = this.lightness;
        float t;
        // Zero chroma or zero J sets t to 0, which avoids dividing by sqrt(0) when J is 0 and
        // makes alpha 0.
        if (chroma != 0.0 && lightness != 0.0) {
            t = chroma / (float) Math.sqrt(lightness / 100.0);
        } else {
            t = 0.0F;
        }
        float alpha = (float) Math.pow(t / Math.pow(1.64 - Math.pow(0.29, conditions.n), 0.73), 1.1111111111111112);
        double hueRadians = hue * 3.1415927F / 180.0F;
        float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
        float lightnessRoot = (float) Math.pow(lightness / 100.0, 1.0 / conditions.surroundFactor / conditions.z);
        float ac = conditions.aw * lightnessRoot;
        float p1 = eHue * 3846.1538F * conditions.nc * conditions.ncb;
        float p2 = ac / conditions.nbb;
        float hSin = (float) Math.sin(hueRadians);
        float hCos = (float) Math.cos(hueRadians);
        // With alpha 0 the numerator is 0, so gamma, a and b vanish and p2 alone sets the three
        // responses below.
        float gamma = (0.305F + p2) * 23.0F * alpha / (alpha * 108.0F * hSin + (11.0F * alpha * hCos + p1 * 23.0F));
        float a = hCos * gamma;
        float b = gamma * hSin;
        float p2Scaled = p2 * 460.0F;
        float rA = (288.0F * b + (451.0F * a + p2Scaled)) / 1403.0F;
        float gA = (p2Scaled - 891.0F * a - 261.0F * b) / 1403.0F;
        float bA = (p2Scaled - a * 220.0F - b * 6300.0F) / 1403.0F;
        // Math.max turns the negative quotient produced when |rA| exceeds 400 into 0, keeping the
        // fractional power below defined.
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float rSignum = Math.signum(rA);
        float flScale = 100.0F / conditions.fl;
        // The exponent 2.380952 is 1/0.42 and flScale is 100/fl, reversing the compression and the
        // fl/100 scaling of fromInt; dividing by rgbD next reverses its per-channel factors.
        float rC = rSignum * flScale * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * flScale * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * flScale * (float) Math.pow(bCBase, 2.380952380952381);
        float[] rgbD = conditions.rgbD;
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];
        // Cone responses -> XYZ
        float[][] camToXyz = AlertKinds.CAM16RGB_TO_XYZ;
        float[] xRow = camToXyz[0];
        float x = xRow[2] * bF + (xRow[1] * gF + xRow[0] * rF);
        float[] yRow = camToXyz[1];
        float y = yRow[2] * bF + (yRow[1] * gF + yRow[0] * rF);
        float[] zRow = camToXyz[2];
        float zPartial = gF * zRow[1] + rF * zRow[0];
        // The result of M.c.a on X, Y and Z is returned unchanged as the color.
        return M.c.a(x, y, bF * zRow[2] + zPartial);
    }
}
