package app.beauty2;

/** Result codes of the effect calls; BeautyEffects reads ERROR_OK's value after each change. */
public enum BeautyResult {
    ERROR_OK(0);

    private final int value;

    BeautyResult(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
