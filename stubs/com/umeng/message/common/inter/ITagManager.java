// Stand-in for Umeng push's tag result type.
package com.umeng.message.common.inter;

public interface ITagManager {
    class Result {
    }
}
