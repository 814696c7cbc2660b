/*
 * Holds question details for a task: a status ResultBean and a DatasBean with a task name, three
 * int counts and a list of modules, each module holding a list of question items. Every level
 * implements Parcelable, so the whole tree can be flattened into an Android Parcel and rebuilt.
 * Marshalling runs top down. QuestDetailsBean writes its two children with writeParcelable,
 * DatasBean writes the module list with writeTypedList, and each ModuleItemBean writes its
 * questions the same way. At every level the protected Parcel constructor must read fields in
 * exactly the order writeToParcel wrote them.
 */
package com.alrirel.microschoolparent.Bean.UTeach;

import android.os.Parcel;
import android.os.Parcelable;

import com.alrirel.microschoolparent.Bean.ResultBean;

import java.util.List;

public class QuestDetailsBean implements Parcelable{

    private DatasBean datas;
    /**
     * This is the imported top-level ResultBean, not a nested one; because writeParcelable takes a
     * Parcelable, this type has to implement Parcelable for the file to build.
     */
    private ResultBean result;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written; the same holds at every nested level.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeParcelable records the class name ahead of the object, which is why the constructor
        // passes a class loader when reading. A null datas or result is written as a null marker
        // and comes back as null.
        parcel.writeParcelable(this.datas,flags);
        parcel.writeParcelable(this.result,flags);
    }

    /**
     * The no-argument constructor lets code build an empty bean and fill it through setters;
     * references start at null.
     */
    public QuestDetailsBean() {
    }

    /**
     * Reads datas and then result, matching the write order; swapping the two lines would feed the
     * bytes of one object to the reader of the other and corrupt both.
     */
    protected QuestDetailsBean(Parcel parcel) {
        this.datas=parcel.readParcelable(DatasBean.class.getClassLoader());
        this.result=parcel.readParcelable(ResultBean.class.getClassLoader());
    }

    /**
     * Android looks this field up by name when unmarshalling, so it must stay public static final
     * and named CREATOR.
     */
    public static final Parcelable.Creator<QuestDetailsBean> CREATOR = new Parcelable.Creator<QuestDetailsBean>() {
        @Override
        public QuestDetailsBean createFromParcel(Parcel source) {
            return new QuestDetailsBean(source);
        }

        @Override
        public QuestDetailsBean[] newArray(int size) {
            return new QuestDetailsBean[size];
        }
    };

    /**
     * pageCount, rightCount and objectiveCount are independent ints that start at 0; nothing here
     * checks that rightCount stays within objectiveCount.
     */
    public static class DatasBean implements Parcelable{
        private int pageCount;
        private int rightCount;
        private int objectiveCount;
        private String taskName;
        private List<ModuleItemBean> moduleList;

        public int getObjectiveCount() {
            return objectiveCount;
        }

        public void setObjectiveCount(int objectiveCount) {
            this.objectiveCount = objectiveCount;
        }

        public int getRightCount() {
            return rightCount;
        }

        public void setRightCount(int rightCount) {
            this.rightCount = rightCount;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public List<ModuleItemBean> getModuleList() {
            return moduleList;
        }

        public void setModuleList(List<ModuleItemBean> moduleList) {
            this.moduleList = moduleList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is taskName, pageCount, rightCount, objectiveCount, moduleList. This
            // differs from the field declaration order; the constructor below reads in this same
            // sequence, and only this sequence matters.
            dest.writeString(this.taskName);
            dest.writeInt(this.pageCount);
            dest.writeInt(this.rightCount);
            dest.writeInt(this.objectiveCount);
            // writeTypedList writes element contents without a class name, so every element is
            // rebuilt as a ModuleItemBean by its CREATOR, and a subclass instance would lose its
            // extra type. A null list is written as a marker and read back as null.
            dest.writeTypedList(this.moduleList);
        }

        public DatasBean() {
        }

        protected DatasBean(Parcel in) {
            this.taskName=in.readString();
            this.pageCount = in.readInt();
            this.rightCount = in.readInt();
            this.objectiveCount = in.readInt();
            // createTypedArrayList returns a new ArrayList, so after a round trip moduleList is a
            // different list from the one originally set.
            this.moduleList = in.createTypedArrayList(ModuleItemBean.CREATOR);
        }

        public static final Creator<DatasBean> CREATOR = new Creator<DatasBean>() {
            @Override
            public DatasBean createFromParcel(Parcel source) {
                return new DatasBean(source);
            }

            @Override
            public DatasBean[] newArray(int size) {
                return new DatasBean[size];
            }
        };

        public static class ModuleItemBean implements Parcelable {
            private String moduleName;
            private String moduleId;
            private List<QuestItemBean> quesList;

            public String getModuleId() {
                return moduleId;
            }

            public void setModuleId(String moduleId) {
                this.moduleId = moduleId;
            }

            public String getModuleName() {
                return moduleName;
            }

            public void setModuleName(String moduleName) {
                this.moduleName = moduleName;
            }

            public List<QuestItemBean> getQuesList() {
                return quesList;
            }

            public void setQuesList(List<QuestItemBean> quesList) {
                this.quesList = quesList;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.moduleName);
                dest.writeString(this.moduleId);
                // quesList nests one level deeper with the same typed-list scheme, so the
                // three-level tree of task, modules and questions travels in one Parcel.
                dest.writeTypedList(this.quesList);
            }

            public ModuleItemBean() {
            }

            protected ModuleItemBean(Parcel in) {
                this.moduleName = in.readString();
                this.moduleId = in.readString();
                this.quesList = in.createTypedArrayList(QuestItemBean.CREATOR);
            }

            public static final Parcelable.Creator<ModuleItemBean> CREATOR = new Parcelable.Creator<ModuleItemBean>() {
                @Override
                public ModuleItemBean createFromParcel(Parcel source) {
                    return new ModuleItemBean(source);
                }

                @Override
                public ModuleItemBean[] newArray(int size) {
                    return new ModuleItemBean[size];
                }
            };

            /**
             * Besides its own quesId, this item repeats moduleId and moduleName and stores the
             * isModuleTag flag alongside them; nothing in this class keeps these copies in step
             * with the enclosing ModuleItemBean.
             */
            public static class QuestItemBean implements Parcelable {
                private String quesId;
                private String result;
                private String quesUrl;
                private String moduleId;
                private int quesType;
                private String moduleName;
                private int sequence;
                private boolean isModuleTag;

                public String getModuleId() {
                    return moduleId;
                }

                public void setModuleId(String moduleId) {
                    this.moduleId = moduleId;
                }

                public int getQuesType() {
                    return quesType;
                }

                public void setQuesType(int quesType) {
                    this.quesType = quesType;
                }

                public int getSequence() {
                    return sequence;
                }

                public void setSequence(int sequence) {
                    this.sequence = sequence;
                }

                public String getQuesId() {
                    return quesId;
                }

                public void setQuesId(String quesId) {
                    this.quesId = quesId;
                }

                public String getResult() {
                    return result;
                }

                public void setResult(String result) {
                    this.result = result;
                }

                public String getQuesUrl() {
                    return quesUrl;
                }

                public void setQuesUrl(String quesUrl) {
                    this.quesUrl = quesUrl;
                }

                public boolean isModuleTag() {
                    return isModuleTag;
                }

                public void setModuleTag(boolean moduleTag) {
                    isModuleTag = moduleTag;
                }

                public String getModuleName() {
                    return moduleName;
                }

                public void setModuleName(String moduleName) {
                    this.moduleName = moduleName;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The write order is quesType, sequence, quesId, result, quesUrl, flag,
                    // moduleName, moduleId. Any field that is added must go at the same position
                    // in both this method and the constructor.
                    dest.writeInt(this.quesType);
                    dest.writeInt(this.sequence);
                    dest.writeString(this.quesId);
                    dest.writeString(this.result);
                    dest.writeString(this.quesUrl);
                    dest.writeByte(isModuleTag ? (byte) 1 : (byte) 0);
                    dest.writeString(this.moduleName);
                    dest.writeString(this.moduleId);
                }

                public QuestItemBean() {
                }

                protected QuestItemBean(Parcel in) {
                    this.quesType = in.readInt();
                    this.sequence = in.readInt();
                    this.quesId = in.readString();
                    this.result = in.readString();
                    this.quesUrl = in.readString();
                    // The flag travels as a byte, and any nonzero byte reads back as true, so the
                    // 1 written for true and the 0 written for false round-trip exactly.
                    this.isModuleTag = in.readByte() != 0;
                    this.moduleName = in.readString();
                    this.moduleId = in.readString();
                }

                public static final Parcelable.Creator<QuestItemBean> CREATOR = new Parcelable.Creator<QuestItemBean>() {
                    @Override
                    public QuestItemBean createFromParcel(Parcel source) {
                        return new QuestItemBean(source);
                    }

                    @Override
                    public QuestItemBean[] newArray(int size) {
                        return new QuestItemBean[size];
                    }
                };
            }
        }
    }
}
