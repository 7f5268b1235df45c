package app.network.api;

import com.brivovik.dat.models.logbook.LogBookOtherData;

/** The compiler's switch map of ApiRequestFactory's "when" over the bottle gas: nitrox 1, trimix 2, heliox 3. */
public final class BottleGasSwitchMap {
    public static final int[] $SwitchMap$com$w3is2$dat$models$logbook$LogBookOtherData$BottleGas;

    static {
        int[] map = new int[LogBookOtherData.BottleGas.values().length];
        map[LogBookOtherData.BottleGas.NITROX.ordinal()] = 1;
        map[LogBookOtherData.BottleGas.TRIMIX.ordinal()] = 2;
        map[LogBookOtherData.BottleGas.HELIOX.ordinal()] = 3;
        $SwitchMap$com$w3is2$dat$models$logbook$LogBookOtherData$BottleGas = map;
    }

    private BottleGasSwitchMap() {
    }
}
