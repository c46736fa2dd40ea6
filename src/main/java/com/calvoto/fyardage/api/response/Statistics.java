/*
 * Plain holder for round statistics: completed-round count, best score, and averages of score,
 * putts and GIR, with getters, setters and a toString that lists all five values. Every getter
 * returns the stored value unchanged, unlike the percentage getters in StatisticsSummarayGame.
 */
package com.calvoto.fyardage.api.response;

public class Statistics {

    // 완료 건수
    private int completeRoundCount;

    // 베스트 Score
    private int bestScore;

    // 평균 Score
    private float avgScore;

    // 평균 퍼팅
    private float avgPuttingCount;

    // 평균 GIR
    private float avgGIR;

    public int getCompleteRoundCount() {
        return completeRoundCount;
    }

    public void setCompleteRoundCount(int completeRoundCount) {
        this.completeRoundCount = completeRoundCount;
    }

    public int getBestScore() {
        return bestScore;
    }

    public void setBestScore(int bestScore) {
        this.bestScore = bestScore;
    }

    public float getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(float avgScore) {
        this.avgScore = avgScore;
    }

    public float getAvgPuttingCount() {
        return avgPuttingCount;
    }

    public void setAvgPuttingCount(float avgPuttingCount) {
        this.avgPuttingCount = avgPuttingCount;
    }

    /**
     * Returned as stored, with no scaling to a percentage.
     */
    public float getAvgGIR() {
        return avgGIR;
    }

    public void setAvgGIR(float avgGIR) {
        this.avgGIR = avgGIR;
    }

    /**
     * Builds a one-line dump of all five fields.
     */
    @Override
    public String toString() {
        return "Statistics{" +
                "completeRoundCount=" + completeRoundCount +
                ", bestScore=" + bestScore +
                ", avgScore=" + avgScore +
                ", avgPuttingCount=" + avgPuttingCount +
                ", avgGIR=" + avgGIR +
                '}';
    }
}
