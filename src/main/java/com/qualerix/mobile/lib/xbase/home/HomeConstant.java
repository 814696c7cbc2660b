package com.qualerix.mobile.lib.xbase.home;

public interface HomeConstant {

    interface Intent {

        String BIND_STATUS = "bind_status";

    }

    interface Uri {

        String INDEX = "qualerix://home/index";

        String ASR = "qualerix://home/asr";

    }

    interface Key {

        String MAX_DB_ID = "maxDbId";

        String PAGE_SIZE = "pageSize";

        String MSG_TOPIC = "msgTopic";

        String TO = "to";

    }

}
