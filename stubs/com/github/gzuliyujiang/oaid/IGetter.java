// Stand-in for IGetter of Android_CN_OAID, which no registry serves here.
package com.github.gzuliyujiang.oaid;

import androidx.annotation.NonNull;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(@NonNull Exception error);
}
