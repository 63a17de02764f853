package unnamed;

import java.util.List;

public final class DvbSubtitleDecoder extends com.google.android.exoplayer2.text.g {

	private final DvbSubtitleEngine engine;

    public DvbSubtitleDecoder(List<byte[]> initializationData) {
        super("DvbDecoder");
		com.google.android.exoplayer2.util.z reader =
				new com.google.android.exoplayer2.util.z(initializationData.get(0));
		int subtitlePageId = reader.J();
		int ancillaryPageId = reader.J();
        engine = new DvbSubtitleEngine(subtitlePageId, ancillaryPageId);
    }

    @Override
    protected com.google.android.exoplayer2.text.h z(byte[] data, int length, boolean reset) {
        if (reset) {
            engine.reset();
        }
        return new DvbSubtitleOutput(engine.decode(data, length));
    }

}
