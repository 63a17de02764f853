package unnamed;

import cn.hutool.core.convert.AbstractConverter;

import java.io.File;
import java.net.URI;
import java.net.URL;

/**
 * URI转换器
 */
public class UriConverter extends AbstractConverter<URI> {

    @Override
    protected URI convertInternal(Object value) {
        try {
            if (value instanceof File) {
                return ((File) value).toURI();
            } else if (value instanceof URL) {
                return ((URL) value).toURI();
            } else {
                return new URI(convertToStr(value));
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

}
