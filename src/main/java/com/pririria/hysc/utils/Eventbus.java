package com.pririria.hysc.utils;

/**
 * EventBus 事件
 */
public class Eventbus {

    /**
     * 粘性事件，num 由订阅方按值区分（如 0 购物车、1 地址）
     */
    public static class MyMessageEvent {
        /**
         * Public and mutable. One class carries every event kind, told apart only by num.
         */
        public int num;

        public MyMessageEvent(int num) {
            this.num = num;
        }
    }
}
