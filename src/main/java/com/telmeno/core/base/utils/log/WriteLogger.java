package com.telmeno.core.base.utils.log;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.FileUtil;

import java.io.File;

import unnamed.StringDecoder;

public class WriteLogger {

    private static final String DEFAULT_FILE_NAME = StringDecoder.decode("");

    private final String fileName;

    WriteLogger(@Nullable String fileName) {

        if (TextUtils.isEmpty(fileName)) {
            this.fileName = DEFAULT_FILE_NAME;
        } else {
            this.fileName = fileName;
        }
    }


    public void writeContent(String content) {
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {

                Context app = ModuleService.getService(IModuleSceneAdService.class).getApplication();
                if (app == null) {
                    return null;
                }
                File externalFilesDir = app.getExternalFilesDir(StringDecoder.decode(""));
                File file = new File(externalFilesDir, fileName);
                long fileSize = FileUtil.getFileSize(file);

                // start over once the file grows past 256 MB
                if (file.exists() && fileSize > 256 * 1024 * 1024) {
                    FileUtil.deleteFile(file.getPath());
                }
                FileIOUtils.writeFileFromString(file, content + "\n", true);
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {

            }
        });

    }
}
