/*
 * Builds two tables at class load that map enum constants to case numbers. The SubItemType table
 * is indexed by each constant's ordinal, so VOUCHER maps to 1, TICKET to 2, and so on up to NOTE
 * at 6. Any slot left unset stays 0.
 */
package app.ui.detail;

import com.mt.pronto.data.model.SubItemType;

// Synthetic switch-maps holder for enum switches (compiler-generated).
// Enum switches use these jump tables to map ordinals to case labels.
public abstract class EnumSwitchMaps {

    public static final int[] $SwitchMap$app$ui$detail$FulfillmentMode;
    public static final int[] $SwitchMap$com$mt$pronto$data$model$SubItemType;

    static {
        // The FulfillmentMode table writes 1 and 2 straight into slots 0 and 1, not by ordinal, so
        // the enum must have at least two constants. With fewer, the write throws
        // ArrayIndexOutOfBoundsException, which the NoSuchFieldError catch does not stop.
        int[] modeMap = new int[FulfillmentMode.values().length];
        try {
            FulfillmentMode mode = FulfillmentMode.PICKUP;
            modeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FulfillmentMode mode = FulfillmentMode.PICKUP;
            modeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$detail$FulfillmentMode = modeMap;
        int[] subItemMap = new int[SubItemType.values().length];
        // Each write has its own guard, so a constant missing at run time leaves only its own slot
        // at 0.
        try {
            subItemMap[SubItemType.VOUCHER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            subItemMap[SubItemType.TICKET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            subItemMap[SubItemType.BOOKING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            subItemMap[SubItemType.SILENT_SCHEDULE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            subItemMap[SubItemType.SILENT_TODO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            subItemMap[SubItemType.NOTE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mt$pronto$data$model$SubItemType = subItemMap;
    }
}
