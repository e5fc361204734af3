package com.calranex.papersbook;

public final class R {
	private R() { }

	public static final class attr {
		private attr() { }

		public static int fullscreenBackgroundColor=0x7f03021c;

		public static int fullscreenTextColor=0x7f03021d;

	}

	public static final class color {
		private color() { }

		public static int black=0x7f050021;

		public static int black_overlay=0x7f050022;

		public static int black_sombre=0x7f050023;

		public static int color_papers=0x7f050032;

		public static int color_papers_primary=0x7f050033;

		public static int grise=0x7f05006d;

		public static int light_blue_600=0x7f050070;

		public static int light_blue_900=0x7f050071;

		public static int light_blue_A200=0x7f050072;

		public static int light_blue_A400=0x7f050073;

		public static int selector=0x7f050313;

		public static int violet=0x7f05031c;

		public static int white=0x7f05031d;

	}

	public static final class dimen {
		private dimen() { }

		public static int activity_horizontal_margin=0x7f060051;

		public static int activity_vertical_margin=0x7f060052;

	}

	public static final class drawable {
		private drawable() { }

		public static int arcticons__book=0x7f070077;

		public static int background_paiement=0x7f07007a;

		public static int background_raid=0x7f07007b;

		public static int background_raid_blue=0x7f07007c;

		public static int baseline_access_time_24=0x7f07007d;

		public static int baseline_adjust_24=0x7f07007e;

		public static int baseline_all_inclusive_24=0x7f07007f;

		public static int baseline_arrow_back_24=0x7f070080;

		public static int baseline_arrow_back_ios_new_24=0x7f070081;

		public static int baseline_arrow_forward_ios_24=0x7f070082;

		public static int baseline_close_24=0x7f070083;

		public static int baseline_electric_bolt_24=0x7f070084;

		public static int baseline_file_download_24=0x7f070085;

		public static int baseline_pause_circle_outline_24=0x7f070086;

		public static int baseline_play_circle_outline_24=0x7f070087;

		public static int baseline_replay_5_24=0x7f070088;

		public static int baseline_search_24=0x7f070089;

		public static int baseline_security_24=0x7f07008a;

		public static int baseline_settings_24=0x7f07008b;

		public static int baseline_share_24=0x7f07008c;

		public static int baseline_turned_in_24=0x7f07008d;

		public static int baseline_turned_in_not_24=0x7f07008e;

		public static int baseline_volume_up_24=0x7f07008f;

		public static int default_image=0x7f0700ab;

		public static int find_book=0x7f0700b5;

		public static int ic_dashboard_black_24dp=0x7f0700c1;

		public static int ic_home_black_24dp=0x7f0700c2;

		public static int ic_launcher_background=0x7f0700c4;

		public static int ic_notifications_black_24dp=0x7f0700cc;

		public static int image_background=0x7f0700ce;

		public static int lecture_button_selector=0x7f0700d0;

		public static int logo_papers_book=0x7f0700d1;

		public static int logo_presentation=0x7f0700d2;

		public static int mingcutemusicline=0x7f0700e8;

		public static int outline_menu_book_24=0x7f07011c;

		public static int rounded_background_actif_lecture=0x7f07011d;

		public static int rounded_big_button=0x7f07011e;

		public static int rounded_butoon_small=0x7f07011f;

		public static int rounded_button=0x7f070120;

		public static int rounded_button_blank=0x7f070121;

		public static int rounded_button_lecture=0x7f070122;

		public static int rounded_corners=0x7f070123;

		public static int rounded_electric_bolt_24=0x7f070124;

		public static int rounded_element=0x7f070125;

		public static int rounded_forward_10_24=0x7f070126;

		public static int rounded_play_circle_24=0x7f070127;

		public static int rounded_replay_5_24=0x7f070128;

		public static int rounded_skip_next_24=0x7f070129;

		public static int rounded_skip_previous_24=0x7f07012a;

		public static int search_bar_background=0x7f07012b;

		public static int search_book=0x7f07012c;

		public static int search_book2=0x7f07012d;

		public static int search_btn_background=0x7f07012e;

		public static int subscription_background=0x7f07012f;

		public static int subscription_background_black=0x7f070130;

		public static int vocale_search=0x7f070134;

	}

	public static final class id {
		private id() { }

		public static int ActRestore=0x7f080001;

		public static int CommentaireAuteurRecommender=0x7f080005;

		public static int ImageViewFindBooks=0x7f080007;

		public static int SearchInput=0x7f08000f;

		public static int SettingImageView=0x7f080010;

		public static int TitleNameLivreTextView=0x7f080013;

		public static int action_step1Fragment_to_step2Fragment=0x7f08004a;

		public static int action_step2Fragment_to_step3Fragment=0x7f08004b;

		public static int block_play=0x7f080068;

		public static int bookCoverImage=0x7f08006a;

		public static int bookDescription=0x7f08006b;

		public static int bookDurationAudio=0x7f08006c;

		public static int bookNotFound=0x7f08006d;

		public static int bookTitleFree1=0x7f08006e;

		public static int bookTitleFree2=0x7f08006f;

		public static int bookTitleFree3=0x7f080070;

		public static int book_cover=0x7f080071;

		public static int book_title=0x7f080072;

		public static int bottom_navigation=0x7f080074;

		public static int btnContinue=0x7f080079;

		public static int buttonActualiser=0x7f08007a;

		public static int buttonBack=0x7f08007b;

		public static int buttonForward=0x7f08007c;

		public static int buttonPlayPause=0x7f08007e;

		public static int buttonRewind=0x7f08007f;

		public static int buttonSearch=0x7f080080;

		public static int buttonShareVocale=0x7f080081;

		public static int buttonSpeed=0x7f080082;

		public static int categoryCheckBox=0x7f080088;

		public static int categoryRecyclerView=0x7f080089;

		public static int categoryTextView=0x7f08008a;

		public static int collapsing_toolbar=0x7f08009d;

		public static int containerVocale=0x7f0800a2;

		public static int continueButton=0x7f0800a6;

		public static int description=0x7f0800b8;

		public static int errorSearch=0x7f0800dd;

		public static int etape1Fragment=0x7f0800df;

		public static int etape2Fragment=0x7f0800e0;

		public static int etape3Fragment=0x7f0800e1;

		public static int findContenu=0x7f0800ea;

		public static int fragment_container=0x7f0800f4;

		public static int gridCategoriesDetailBook=0x7f0800fe;

		public static int grid_categories=0x7f0800ff;

		public static int idButtonBack=0x7f08010d;

		public static int idButtonBackProfile=0x7f08010e;

		public static int idButtonBackSubscription=0x7f08010f;

		public static int idButtonBackVersion=0x7f080110;

		public static int idButtonRetourn=0x7f080111;

		public static int idButtonSearch=0x7f080112;

		public static int idCardViewHistorique=0x7f080113;

		public static int idCardview=0x7f080114;

		public static int idCardview2=0x7f080115;

		public static int idCardviewBookmark=0x7f080116;

		public static int idCardviewRequest=0x7f080117;

		public static int idCloseActivity=0x7f080118;

		public static int idDescriptionLivreTextView=0x7f080119;

		public static int idFavorisImageView=0x7f08011a;

		public static int idImageViewFreeBook1=0x7f08011b;

		public static int idImageViewFreeBook2=0x7f08011c;

		public static int idImageViewFreeBook3=0x7f08011d;

		public static int idLayoutAbonnement=0x7f08011e;

		public static int idLayoutDetailBook=0x7f08011f;

		public static int idLayoutDetailCollection=0x7f080120;

		public static int idLayoutNowAbonner=0x7f080121;

		public static int idLectureTexte=0x7f080122;

		public static int idLectureVocale=0x7f080123;

		public static int idLinear=0x7f080124;

		public static int idLinearViewAdapter=0x7f080125;

		public static int idNameCategorieTextView=0x7f080126;

		public static int idNbrPointCle=0x7f080127;

		public static int idPaiementLayout=0x7f080128;

		public static int idPlayAudioPdfTextView=0x7f080129;

		public static int idProgressBar=0x7f08012a;

		public static int idProgressBarDetailBook=0x7f08012b;

		public static int idProgressBarE=0x7f08012c;

		public static int idProgressBarPdf=0x7f08012d;

		public static int idProgressBarText=0x7f08012e;

		public static int idProgressBarVocale=0x7f08012f;

		public static int idReadPdfTextView=0x7f080130;

		public static int idSetting=0x7f080131;

		public static int idTextPointsCles=0x7f080132;

		public static int idTextViewMessage=0x7f080133;

		public static int idTitreLivreCollection=0x7f080134;

		public static int idVersionApp=0x7f080135;

		public static int idVousApprendrez=0x7f080136;

		public static int id_layout_monthly=0x7f080137;

		public static int id_layout_yearly=0x7f080138;

		public static int idrecyclerViewCollection=0x7f080139;

		public static int idrecyclerViewCollectionDashboard=0x7f08013a;

		public static int imageFavorisBook=0x7f08013f;

		public static int imageHistoriqueBook=0x7f080140;

		public static int imageLostLecture=0x7f080141;

		public static int imageLostLectureTexte=0x7f080142;

		public static int imageSearchBook=0x7f080143;

		public static int imageViewCollection=0x7f080144;

		public static int imageViewDetail=0x7f080145;

		public static int imageViewRecommander=0x7f080146;

		public static int keyPoint=0x7f080151;

		public static int layout2=0x7f080154;

		public static int layoutContainer=0x7f080155;

		public static int layoutContainer2=0x7f080156;

		public static int layoutRecycler=0x7f080157;

		public static int main=0x7f080164;

		public static int main1=0x7f080165;

		public static int main3=0x7f080166;

		public static int mainAct=0x7f080167;

		public static int mainLayout=0x7f080168;

		public static int mobile_navigation=0x7f080186;

		public static int nameCategorieCardview=0x7f0801a6;

		public static int nav_graph=0x7f0801a8;

		public static int nav_host_fragment=0x7f0801a9;

		public static int nav_host_fragment_activity_main=0x7f0801aa;

		public static int nav_view=0x7f0801ac;

		public static int navigation_accueil=0x7f0801ad;

		public static int navigation_explore=0x7f0801b4;

		public static int navigation_librairie=0x7f0801b6;

		public static int nextLecture=0x7f0801ba;

		public static int option1=0x7f0801d4;

		public static int option2=0x7f0801d5;

		public static int option3=0x7f0801d6;

		public static int option4=0x7f0801d7;

		public static int option5=0x7f0801d8;

		public static int option6=0x7f0801d9;

		public static int option7=0x7f0801da;

		public static int pdfPageImageView=0x7f0801e7;

		public static int pdfView=0x7f0801e8;

		public static int playControls=0x7f0801ec;

		public static int prevLecture=0x7f0801f0;

		public static int privacyPolicyTextView=0x7f0801f1;

		public static int progressBar=0x7f0801f2;

		public static int progressBarDetailCollection=0x7f0801f3;

		public static int progressBarMonth=0x7f0801f4;

		public static int progressBarPaiement=0x7f0801f5;

		public static int progressBarPre=0x7f0801f6;

		public static int progressBarYear=0x7f0801f7;

		public static int recyclerViewAbonnement=0x7f0801fd;

		public static int recyclerViewAbonnementDetail=0x7f0801fe;

		public static int recyclerViewAbonnementExplore=0x7f0801ff;

		public static int recyclerViewCarriere=0x7f080200;

		public static int recyclerViewDetailCollectionBooks=0x7f080201;

		public static int recyclerViewFavoris=0x7f080202;

		public static int recyclerViewGoodreads=0x7f080203;

		public static int recyclerViewHistorique=0x7f080204;

		public static int recyclerViewLatestSummaries=0x7f080205;

		public static int recyclerViewProductivite=0x7f080206;

		public static int recyclerViewRecherche=0x7f080207;

		public static int recyclerViewRecommanded=0x7f080208;

		public static int recyclerViewRequest=0x7f080209;

		public static int recyclerViewRichesse=0x7f08020a;

		public static int relative=0x7f08020b;

		public static int rv_trending=0x7f080215;

		public static int scrollViewDetail=0x7f08021f;

		public static int scrollableTextView=0x7f080221;

		public static int searchBar=0x7f080222;

		public static int searchView=0x7f080223;

		public static int shareBook=0x7f080231;

		public static int static_image=0x7f080255;

		public static int step1Fragment=0x7f080257;

		public static int step2Fragment=0x7f080258;

		public static int step3Fragment=0x7f080259;

		public static int subscriptionManager=0x7f08025e;

		public static int swipeRefreshLayout=0x7f080260;

		public static int tabLayout=0x7f080261;

		public static int timeEnd=0x7f080281;

		public static int timeStart=0x7f080282;

		public static int timeTextview=0x7f080283;

		public static int titreCollection=0x7f080287;

		public static int titreLivreRecommender=0x7f080288;

		public static int tv_categories=0x7f080298;

		public static int tv_collection=0x7f080299;

		public static int tv_curators_label=0x7f08029a;

		public static int tv_free_summary=0x7f08029b;

		public static int tv_how_to_cancel=0x7f08029c;

		public static int tv_latest_summaries=0x7f08029d;

		public static int tv_monthly_discount=0x7f08029e;

		public static int tv_monthly_price=0x7f08029f;

		public static int tv_privacy_policy=0x7f0802a0;

		public static int tv_read_listen=0x7f0802a1;

		public static int tv_secured_google_play=0x7f0802a2;

		public static int tv_subscription_instructions=0x7f0802a3;

		public static int tv_summaries=0x7f0802a4;

		public static int tv_terms_conditions=0x7f0802a5;

		public static int tv_text=0x7f0802a6;

		public static int tv_text1=0x7f0802a7;

		public static int tv_trending=0x7f0802a8;

		public static int tv_unlimited_access=0x7f0802a9;

		public static int tv_yearly_discount=0x7f0802aa;

		public static int tv_yearly_price=0x7f0802ab;

		public static int versionApp=0x7f0802b1;

		public static int viewPager=0x7f0802b3;

		public static int vue=0x7f0802bc;

		public static int webView=0x7f0802bd;

	}

	public static final class layout {
		private layout() { }

		public static int activity_container_lecture=0x7f0b001c;

		public static int activity_detail_book=0x7f0b001d;

		public static int activity_detail_collection_book=0x7f0b001e;

		public static int activity_gestion_presentation=0x7f0b001f;

		public static int activity_main=0x7f0b0020;

		public static int activity_pdf_reader=0x7f0b0021;

		public static int activity_profil_setting=0x7f0b0022;

		public static int activity_recherche=0x7f0b0023;

		public static int activity_spash_screen=0x7f0b0024;

		public static int activity_subscription_manager=0x7f0b0025;

		public static int activity_version_app=0x7f0b0026;

		public static int bottom_navigation_layout=0x7f0b0027;

		public static int fragment_accueil=0x7f0b0038;

		public static int fragment_bookmark=0x7f0b0039;

		public static int fragment_etape1=0x7f0b003a;

		public static int fragment_etape2=0x7f0b003b;

		public static int fragment_etape3=0x7f0b003c;

		public static int fragment_explore=0x7f0b003d;

		public static int fragment_history=0x7f0b003e;

		public static int fragment_lecture_texte=0x7f0b003f;

		public static int fragment_lecture_vocale_pdf=0x7f0b0040;

		public static int fragment_librairie=0x7f0b0041;

		public static int fragment_requests=0x7f0b0042;

		public static int item_adapter_collection_book=0x7f0b0045;

		public static int item_adapter_following=0x7f0b0046;

		public static int item_adapter_recommanded_book=0x7f0b0047;

		public static int item_category_presentation=0x7f0b0048;

		public static int item_detail_collection_adapter=0x7f0b0049;

		public static int item_pdf_page=0x7f0b004a;

		public static int paiement_main=0x7f0b008d;

	}

	public static final class menu {
		private menu() { }

		public static int bottom_nav_menu=0x7f0d0000;

	}

	public static final class mipmap {
		private mipmap() { }

		public static int ic_launcher=0x7f0e0000;

		public static int ic_launcher_foreground=0x7f0e0001;

		public static int ic_launcher_round=0x7f0e0002;

		public static int logo_papers_book=0x7f0e0003;

	}

	public static final class navigation {
		private navigation() { }

		public static int mobile_navigation=0x7f0f0000;

		public static int nav_graph=0x7f0f0001;

	}

	public static final class string {
		private string() { }

		public static int _17min=0x7f120000;

		public static int abonnements=0x7f12001c;

		public static int abonnez_vous_pour_pouvoir_lire_le_livre=0x7f12001d;

		public static int acc_s_illimit_plus_de_30_000_livres=0x7f12001e;

		public static int accueil=0x7f12001f;

		public static int aimer_et_tre_aim=0x7f120020;

		public static int am_liorer_la_vie_sociale=0x7f120021;

		public static int app_name=0x7f120023;

		public static int argent_et_investissement=0x7f120025;

		public static int aucun_livre_pr_sent_dans_l_historique_pour_l_instant=0x7f120026;

		public static int aucun_livre_pr_sent_dans_les_favoris_pour_l_instant=0x7f120027;

		public static int aucun_livre_recherch_pour_l_instant=0x7f120028;

		public static int avoir_beaucoup_plus_d_argent=0x7f120029;

		public static int avoir_un_corps_sain=0x7f12002a;

		public static int avoir_une_cari_rre_succ_s=0x7f12002b;

		public static int b_timent_de_la_richesse_tape_par_tape=0x7f12002c;

		public static int bas_sur_vos_anciennes_visites=0x7f12002d;

		public static int bonnes_lectures_pour_vous=0x7f12002e;

		public static int book_title=0x7f12002f;

		public static int bouton_retour=0x7f120036;

		public static int cat_gories=0x7f12003e;

		public static int ce_qui_est_populaire_en_ce_moment=0x7f12003f;

		public static int collections=0x7f120044;

		public static int comment_annuler=0x7f120045;

		public static int commentaire=0x7f120046;

		public static int conomisez_67=0x7f120059;

		public static int construire_une_famille_solide=0x7f12005a;

		public static int default_web_client_id=0x7f12005b;

		public static int derniers_r_sum_s=0x7f12005c;

		public static int description=0x7f12005d;

		public static int dummy_button=0x7f12005f;

		public static int dummy_content=0x7f120060;

		public static int ecouter=0x7f120061;

		public static int entrez_le_nom_d_un_livre=0x7f120062;

		public static int etape_1_sur_2=0x7f120065;

		public static int etape_2_sur_2=0x7f120066;

		public static int etre_heureux=0x7f120067;

		public static int etre_productif=0x7f120068;

		public static int explore=0x7f120069;

		public static int faites_en_plus_chaque_jour=0x7f12006d;

		public static int gcm_defaultSenderId=0x7f12006e;

		public static int gestion_des_abonnements=0x7f12006f;

		public static int google_api_key=0x7f120070;

		public static int google_app_id=0x7f120071;

		public static int google_crash_reporting_api_key=0x7f120072;

		public static int google_storage_bucket=0x7f120073;

		public static int hello_blank_fragment=0x7f120074;

		public static int informations_sur_la_version=0x7f120077;

		public static int instructions_d_abonnement=0x7f120078;

		public static int items=0x7f12007a;

		public static int les_abonnements_se_renouvelleront_automatiquement_en_fonction_du_cycle_et_du_montant_indiqu_s=0x7f12007b;

		public static int lire=0x7f12007c;

		public static int lisez_et_coutez_tout_moment_et_n_importe_o=0x7f12007d;

		public static int livre_introuvable_veuillez_visiter_nos_livres_disponible_ci_dessous=0x7f12007e;

		public static int ma_librairie=0x7f12008f;

		public static int meilleure_vente=0x7f1200a6;

		public static int nom_de_la_collection=0x7f1200e7;

		public static int nom_du_livre=0x7f1200e8;

		public static int nous_pensons_que_vous_aimerez_ceux_ci=0x7f1200e9;

		public static int ouvrez_papers_book_appuyez_sur_param_tres_dans_le_coin_sup_rieur_droit_n_choisissez_gestion_des_abonnements_n_appuyez_sur_papers_book_et_annulez_l_abonnement=0x7f1200ea;

		public static int paiement=0x7f1200eb;

		public static int pdf_pas_encore_disponible=0x7f1200f1;

		public static int politique_de_confidentialit=0x7f1200f2;

		public static int pour_augmenter_la_productivit=0x7f1200f3;

		public static int pour_cr_er_la_richesse=0x7f1200f4;

		public static int profil=0x7f1200f5;

		public static int project_id=0x7f1200f6;

		public static int r_sum_s_de_15_minutes_nouvelles_sorties_quotidiennes=0x7f1200f7;

		public static int r_sum_s_gratuit_de_la_journn_e=0x7f1200f8;

		public static int recherchez_un_livre=0x7f1200f9;

		public static int recommend_pour_vous=0x7f1200fa;

		public static int restaurer=0x7f1200fb;

		public static int s_curis_avec_google_play=0x7f1200fc;

		public static int s_lectionne_par_nos_auteurs=0x7f1200fd;

		public static int s_lectionnez_les_cat_gories_qui_vous_int_ressent_pour_recevoir_des_recommandations=0x7f1200fe;

		public static int s_lectionnez_les_domaines_que_vous_souhaitez_le_plus_am_liorer=0x7f1200ff;

		public static int short_description_of_the_book=0x7f120104;

		public static int suivant=0x7f120108;

		public static int tendance=0x7f120109;

		public static int termes_et_conditions=0x7f12010a;

		public static int title_accueil=0x7f12010b;

		public static int title_activity_main=0x7f12010c;

		public static int title_activity_spash_screen=0x7f12010d;

		public static int title_explore=0x7f12010e;

		public static int title_librairie=0x7f12010f;

		public static int titre_livre=0x7f120110;

		public static int titres_r_cemment_ajout_sur_papers_book=0x7f120111;

		public static int todo=0x7f120112;

		public static int transformer_les_esprits_forger_le_succ_s=0x7f120113;

		public static int vitesse_1_0x=0x7f120114;

		public static int voix_quotidienne=0x7f120115;

		public static int votre_collection=0x7f120116;

	}

	public static final class style {
		private style() { }

		public static int Base_Theme_PapersBook=0x7f130078;

		public static int TextColor=0x7f130211;

		public static int ThemeOverlay_PapersBook_FullscreenContainer=0x7f1302f0;

		public static int Theme_PapersBook=0x7f13027b;

		public static int Theme_PapersBook_Fullscreen=0x7f13027c;

		public static int Widget_Theme_PapersBook_ActionBar_Fullscreen=0x7f130471;

		public static int Widget_Theme_PapersBook_ButtonBar_Fullscreen=0x7f130472;

	}

	public static final class styleable {
		private styleable() { }

		public static int[] FullscreenAttrs={
			0x7f03021c, 0x7f03021d
		};

		public static int FullscreenAttrs_fullscreenBackgroundColor=0;

		public static int FullscreenAttrs_fullscreenTextColor=1;

	}

	public static final class xml {
		private xml() { }

		public static int backup_rules=0x7f150000;

		public static int data_extraction_rules=0x7f150002;

	}

}
