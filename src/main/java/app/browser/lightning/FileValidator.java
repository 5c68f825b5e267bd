package app.browser.lightning;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * 文件校验器接口
 */
public interface FileValidator<T>{
    /**
     * 校验方法
     * @param file 文件
     * @param opts 选项
     */
    boolean isValid(@NonNull T dlts,@NonNull File file, @NonNull Options opts);
}
