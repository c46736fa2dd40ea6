/*
 * Round summary statistics: completed-round count, best score with the round and member sequences
 * that produced it, and averages for score, putts, GIR, par, birdie, bogey and double bogey. The
 * GIR, par, birdie, bogey and double-bogey getters scale the stored value by 100, while score and
 * putt averages come back unscaled. The setters take int even though the fields are float.
 */
package com.calvoto.fyardage.api.response;

public class StatisticsSummarayGame {

    // 완료 건수
    private int completeRoundCount;

    // 베스트 Score
    private int bestScore;
    private int bestScoreRoundSeq;
    private int bestScoreRoundMemberSeq;

    // 평균 Score
    private float avgScore;

    // 평균 퍼팅
    private float avgPuttingCount;

    // 평균 GIR
    private float avgGIR;

    // 평균 파
    private float avgPar;
    // 평균 버디
    private float avgBirdie;
    // 평균 보기
    private float avgBogey;
    // 평균 더블보기
    private float avgDoubleBogey;


    /**
     * Stored value times 100, e.g. a stored 0.25 returns 25.0.
     */
    public float getAvgBirdie() {
        return avgBirdie * 100f;
    }

    /**
     * Takes an int, so only whole numbers pass here: setAvgBirdie(1) makes the getter return
     * 100.0, and a fraction such as 0.25 can only be stored by filling the field directly.
     */
    public void setAvgBirdie(int avgBirdie) {
        this.avgBirdie = avgBirdie;
    }

    public float getAvgBogey() {
        return avgBogey * 100f;
    }

    public void setAvgBogey(int avgBogey) {
        this.avgBogey = avgBogey;
    }

    public float getAvgDoubleBogey() {
        return avgDoubleBogey * 100f;
    }

    public void setAvgDoubleBogey(int avgDoubleBogey) {
        this.avgDoubleBogey = avgDoubleBogey;
    }


    /**
     * Scaled by 100 like the other percentage getters, e.g. 0.5 stored gives 50.0.
     */
    public float getAvgGIR() {
        return avgGIR * 100f;
    }

    public void setAvgGIR(int avgGIR) {
        this.avgGIR = avgGIR;
    }

    public float getAvgPar() {
        return avgPar * 100f;
    }

    public void setAvgPar(int avgPar) {
        this.avgPar = avgPar;
    }

    /**
     * Not scaled, unlike the percentage getters above.
     */
    public float getAvgPuttingCount() {
        return avgPuttingCount;
    }

    /**
     * The int parameter drops any fraction the caller computed before converting, e.g. 1.8 putts
     * must be passed as 1 or 2.
     */
    public void setAvgPuttingCount(int avgPuttingCount) {
        this.avgPuttingCount = avgPuttingCount;
    }

    /**
     * Not scaled; returns the stored average score.
     */
    public float getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(int avgScore) {
        this.avgScore = avgScore;
    }

    public int getBestScore() {
        return bestScore;
    }

    public void setBestScore(int bestScore) {
        this.bestScore = bestScore;
    }

    public int getCompleteRoundCount() {
        return completeRoundCount;
    }

    public void setCompleteRoundCount(int completeRoundCount) {
        this.completeRoundCount = completeRoundCount;
    }

    public int getBestScoreRoundMemberSeq() {
        return bestScoreRoundMemberSeq;
    }

    public void setBestScoreRoundMemberSeq(int bestScoreRoundMemberSeq) {
        this.bestScoreRoundMemberSeq = bestScoreRoundMemberSeq;
    }

    public int getBestScoreRoundSeq() {
        return bestScoreRoundSeq;
    }

    public void setBestScoreRoundSeq(int bestScoreRoundSeq) {
        this.bestScoreRoundSeq = bestScoreRoundSeq;
    }
}
