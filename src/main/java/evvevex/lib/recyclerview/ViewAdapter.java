/*
 * Declares the data operations of an adapter: replace, clear, read and count. It also declares
 * insert, remove, change, payload update and move. The insert, remove and change operations take a
 * single object, an array or a list, and the insert and change variants can start at a given
 * index.
 */
package evvevex.lib.recyclerview;

import java.util.List;

/**
 * 뷰어답터의 데이터를 설정, 추가, 삭제, 변경하는 기능을 정의한다.
 */
public interface ViewAdapter {

    void setDataList(List<?> dataList);

    void clearData();

    boolean hasData();

    <T> T getData(int index);

    int getDataCount();

    int getDataIndex(Object data);

    void insertData(Object data);

    void insertData(Object[] dataArray);

    void insertData(List<?> dataList);

    void insertData(int index, Object data);

    void insertData(int index, Object[] dataArray);

    void insertData(int index, List<?> dataList);

    void removeData(Object data);

    void removeData(Object[] dataArray);

    void removeData(List<?> dataList);

    void removeData(int index);

    void removeData(int index, int dataCount);

    void changeData(int index, Object data);

    void changeData(int index, Object[] dataArray);

    void changeData(int index, List<?> dataList);

    /**
     * These take a payload besides the index, which the index-only operations lack.
     */
    void updateData(int index, Object payload);

    void updateData(int index, int dataCount, Object payload);

    void moveData(int fromIndex, int toIndex);
}
