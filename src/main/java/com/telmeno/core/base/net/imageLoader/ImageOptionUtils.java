package com.telmeno.core.base.net.imageLoader;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.telmeno.core.base.common.BaseConstants;
import com.telmeno.core.base.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import unnamed.StringDecoder;

public class ImageOptionUtils {
	private static final DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();

	public static DisplayImageOptions getDefaultOption() {
		return defaultOptions;
	}

	public static void initImageLoaderConfig(Context context) {
		String cachePath = BaseConstants.Path.IMAGE_CACHE_PATH;
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
				.diskCache(new UnlimitedDiskCache(new File(cachePath),
						null,
						new HashCodeFileNameGenerator() {
					@Override
					public String generate(String url) {
						if (url == null || TextUtils.isEmpty(url)) {
							return StringDecoder.decode("");
						}
						Uri uri = Uri.parse(url);
						String query = uri.getLastPathSegment();
						if (query != null) {
							String ext = FileUtil.getExtensionName(query);
							if (ext != null && !ext.equals(query)) {
								return super.generate(url) + StringDecoder.decode("") + query;
							}
						}
						return super.generate(url) + StringDecoder.decode("");
					}
				}))
				.imageDownloader(new BaseImageDownloader(context) {
					@Override
					protected InputStream getStreamFromFile(String imageUri, Object extra) throws IOException {
						try
						{
							return super.getStreamFromFile(imageUri, extra);
						}catch (IOException e)
						{
							return null ;
						}

					}
				})

				.build());
		FileUtil.hideMedia(cachePath);
	}
}
