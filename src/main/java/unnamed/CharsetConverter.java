package unnamed;

import cn.hutool.core.convert.AbstractConverter;
import cn.hutool.core.util.CharsetUtil;

import java.nio.charset.Charset;

public class CharsetConverter extends AbstractConverter<Charset> {
    @Override
    protected Charset convertInternal(Object value) {
        return CharsetUtil.charset(convertToStr(value));
    }

}
