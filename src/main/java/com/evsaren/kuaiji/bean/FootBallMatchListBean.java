package com.evsaren.kuaiji.bean;

import java.util.List;

/**
 * A league's schedule as stored in the assets: data.schedule lists the matches.
 */
public class FootBallMatchListBean {

    public DataBean data;

    public static class DataBean {
        public List<ScheduleBean> schedule;

        public static class ScheduleBean {
            /** The round, e.g. "第1轮". */
            public String name;
            public String matchTimeStr;
            public TeamBean team1;
            public TeamBean team2;
            public String team1Score;
            public String team2Score;

            public static class TeamBean {
                public String name;
                public String logo;
            }
        }
    }
}
