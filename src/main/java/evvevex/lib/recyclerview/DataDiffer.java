package evvevex.lib.recyclerview;

/**
 * 데이터화면 달라졌는가를 판단하기 위한 기능을 정의한다.
 */
public interface DataDiffer {

    /**
     * 두 데이터의 비교를 통해 두 기준데이터가 같은가를 판단한다.
     *
     * @param oldData 기준데이터1
     * @param newData 기준데이터2
     * @return 두 데이터의 기준이 같은가에 대한 여부
     */
    boolean areDataTheSame(Object oldData, Object newData);

    /**
     * 두 데이터의 비교를 통해 두 기준데이터의 내용물이 같은가를 판단한다.
     *
     * @param oldData 내용물1
     * @param newData 내용물2
     * @return 두 데이터의 내용물이 같은가에 대한 여부
     */
    boolean areDataContentsTheSame(Object oldData, Object newData);
}
