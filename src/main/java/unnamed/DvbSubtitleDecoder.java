package unnamed;

import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.util.List;

public final class DvbSubtitleDecoder extends SimpleSubtitleDecoder {

	private final DvbSubtitleEngine engine;

    public DvbSubtitleDecoder(List<byte[]> initializationData) {
        super("DvbDecoder");
		ParsableByteArray reader =
				new ParsableByteArray(initializationData.get(0));
		int subtitlePageId = reader.readUnsignedShort();
		int ancillaryPageId = reader.readUnsignedShort();
        engine = new DvbSubtitleEngine(subtitlePageId, ancillaryPageId);
    }

    @Override
    protected Subtitle decode(byte[] data, int length, boolean reset) {
        if (reset) {
            engine.reset();
        }
        return new DvbSubtitleOutput(engine.decode(data, length));
    }

}
