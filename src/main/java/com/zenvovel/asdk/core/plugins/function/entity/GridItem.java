/*
 * Holds one grid entry built through Builder: a state string, scene number, content text, drawable
 * resource id and a GridCallback. executeCallback is the only method that changes anything after
 * construction; it replaces the state and then notifies the callback with this item, so the
 * callback reads the new state through getState.
 */
package com.zenvovel.asdk.core.plugins.function.entity;

public class GridItem{
    // 状态
    private String state;
    // 场景
    private int scene;
    //内容
    private String content;
    //按钮资源ID
    private int drawableResId;

    //按钮回调
    private GridCallback gridCallback;

    /**
     * Copies the builder's values, so changing the builder after build does not affect this item;
     * fields left unset stay null or 0.
     */
    private GridItem(Builder builder) {
        state = builder.state;
        scene = builder.scene;
        content = builder.content;
        drawableResId = builder.drawableResId;
        gridCallback = builder.gridCallback;
    }

    /**
     * 执行格子回调
     */
    public void executeCallback(String newState) {
        this.state = newState;
        // With no callback the new state is still stored, just without any notification.
        if (gridCallback != null) {
            gridCallback.onCallback(this);
        }
    }

    @Override
    public String toString() {
        return "GridItem{" +
                "state='" + state + '\'' +
                ", scene=" + scene +
                ", content='" + content + '\'' +
                ", drawableResId=" + drawableResId +
                ", gridCallback=" + gridCallback +
                '}';
    }

    public String getState() {
        return state;
    }

    public int getScene() {
        return scene;
    }

    public String getContent() {
        return content;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public GridCallback getGridCallback() {
        return gridCallback;
    }

    public static final class Builder {
        private String state;
        private int scene;
        private String content;
        private int drawableResId;
        private GridCallback gridCallback;

        public Builder() {
        }

        public Builder state(String val) {
            state = val;
            return this;
        }

        public Builder scene(int val) {
            scene = val;
            return this;
        }

        public Builder content(String val) {
            content = val;
            return this;
        }

        public Builder drawableResId(int val) {
            drawableResId = val;
            return this;
        }

        public Builder gridCallback(GridCallback val) {
            gridCallback = val;
            return this;
        }

        /**
         * No field is validated, and each call returns a separate item made from the builder's
         * current values.
         */
        public GridItem build() {
            return new GridItem(this);
        }
    }
}
