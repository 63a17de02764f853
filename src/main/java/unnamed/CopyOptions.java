package unnamed;

import java.util.Map;

/**
 * Fields default to false or null. Only ignoreNullValue and ignoreError have setters here.
 */
public class CopyOptions {
    protected boolean ignoreError;
    protected boolean ignoreNullValue;
    protected String[] ignoreProperties;
    protected Class<?> editable;
    protected boolean ignoreCase;
    protected Map<String, String> fieldMapping;

    public static CopyOptions create() {
        return new CopyOptions();
    }

    public CopyOptions setIgnoreNullValue(boolean ignoreNullValue) {
        this.ignoreNullValue = ignoreNullValue;
        return this;
    }

    public CopyOptions setIgnoreError(boolean ignoreError) {
        this.ignoreError = ignoreError;
        return this;
    }
}
